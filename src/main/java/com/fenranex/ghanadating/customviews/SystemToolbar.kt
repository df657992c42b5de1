/*
 * Toolbar that paints its title and icons in the colorWhite resource colour. Each constructor sets
 * the title colour and schedules a tint of the navigation icon, and inflateMenu tints every item
 * icon right after inflation. Menu icons get an SRC_IN filter, which keeps only each icon's shape
 * in the colour, while the navigation icon uses SRC_ATOP.
 */
package com.fenranex.ghanadating.customviews

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.fenranex.ghanadating.R

class SystemToolbar : Toolbar {
  /**
   * Property initialisers run after the super constructor but before each constructor body, so
   * both colours are ready when the bodies use them.
   */
  private val titleColor = ContextCompat.getColor(context, R.color.colorWhite)
  private val iconColor = ContextCompat.getColor(context, R.color.colorWhite)

  constructor(context: Context) : super(context) {
    setTitleTextColor(titleColor)
    tintNavigationIcon()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    setTitleTextColor(titleColor)
    tintNavigationIcon()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    setTitleTextColor(titleColor)
    tintNavigationIcon()
  }

  /**
   * Mutates and returns the same drawable, so the caller can assign it straight back to the item.
   */
  private fun tintIcon(icon: Drawable): Drawable {
    val colorFilter: ColorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
    icon.colorFilter = colorFilter
    return icon
  }

  private fun tintNavigationIcon() {
    // The navigation icon is only available once the view has been laid out
    post {
      navigationIcon?.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    }
  }

  private fun tintMenuIcons() {
    val menu: Menu = menu
    val size: Int = menu.size()
    if (size <= 0) return
    for (i in 0 until size) {
      val menuItem: MenuItem = menu.getItem(i)
      // Items without an icon are skipped.
      val icon = menuItem.icon ?: continue
      menuItem.icon = tintIcon(icon)
    }
  }

  override fun inflateMenu(@MenuRes resId: Int) {
    super.inflateMenu(resId)
    tintMenuIcons()
  }
}

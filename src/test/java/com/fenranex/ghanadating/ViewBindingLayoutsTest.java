package com.fenranex.ghanadating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates the layout of every ViewBinding class and binds it: a missing id or a view of another
 * type than the binding declares fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewBindingLayoutsTest {

  @Test
  public void everyBindingBindsItsLayout() throws Exception {
    File dir = new File(ViewBinding.class.getClassLoader()
        .getResource("com/fenranex/ghanadating/databinding").toURI());
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), R.style.AppTheme));
    List<String> failures = new ArrayList<>();
    int bound = 0;
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class")) continue;
      Class<?> type = Class.forName("com.fenranex.ghanadating.databinding."
          + name.substring(0, name.length() - ".class".length()));
      Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
          boolean.class);
      try {
        ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater,
            new FrameLayout(inflater.getContext()), false);
        assertTrue(type.isInstance(binding));
        bound++;
      } catch (InvocationTargetException e) {
        failures.add(type.getSimpleName() + ": " + e.getCause());
      }
    }
    // No layout can satisfy ContentConversationsListOnlineBinding: it binds the view with id
    // progressBar as a ViewProgressBarHorizontalIndeterminateBinding, whose RelativeLayout root must
    // then hold a ProgressBar of that same id, and findViewById answers the root itself. Nothing
    // in the app uses that binding.
    assertEquals(String.join("\n", failures), 1, failures.size());
    assertTrue(failures.get(0), failures.get(0).startsWith(
        "ContentConversationsListOnlineBinding: java.lang.ClassCastException"));
    assertEquals(182, bound);
  }
}

/*
 * Generic immutable holder that pairs two values of independent types.
 */
package com.fenranex.ghanadating.base.generic.packittems

class PackTwoItems<A, B>(val first: A, val second: B)

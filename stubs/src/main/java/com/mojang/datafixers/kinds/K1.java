// Stand-in for DataFixerUpper (K1): not the real code, only what the mod uses.
package com.mojang.datafixers.kinds;

/** Marker for a type constructor with one argument. */
public interface K1 {
}

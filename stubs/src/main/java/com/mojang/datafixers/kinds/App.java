// Stand-in for DataFixerUpper (App): not the real code, only what the mod uses.
package com.mojang.datafixers.kinds;

/** A value of type constructor F applied to A. */
public interface App<F extends K1, A> {
}

// Stand-in for DataFixerUpper (Applicative): not the real code, only what the mod uses.
package com.mojang.datafixers.kinds;

import java.util.function.Function;

/** Maps a function over an {@link App}; all Products.P1 needs. */
public interface Applicative<F extends K1> {
    <A, R> App<F, R> map(Function<? super A, ? extends R> func, App<F, A> value);
}

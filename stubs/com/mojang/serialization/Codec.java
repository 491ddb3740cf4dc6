// Stand-in for DataFixerUpper's Codec: here a codec only reads a value from text.
package com.mojang.serialization;

public interface Codec<T> {
    Codec<Integer> INT = Integer::valueOf;
    Codec<Boolean> BOOL = Boolean::valueOf;

    T parse(String text);
}

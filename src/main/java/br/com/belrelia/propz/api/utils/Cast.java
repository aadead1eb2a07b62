/*
 * Casts any object to whatever type the caller's context expects, unchecked.
 */
package br.com.belrelia.propz.api.utils;

public class Cast {

    public static <T> T of(Object obj) {
        return (T) obj;
    }
}

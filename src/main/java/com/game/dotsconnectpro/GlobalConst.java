/*
 * Holds no members; the private constructor blocks creating instances.
 */
package com.game.dotsconnectpro;

public class GlobalConst {
    private GlobalConst() {
    }

}

/*
 * Declares the nested enum YzAdType, which has no constants.
 */
package com.velsavex.Type;

public class AdType {

    public enum YzAdType {
    }
}

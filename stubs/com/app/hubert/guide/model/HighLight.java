/*
 * Stand-in for the NewbieGuide library's highlight (see NewbieGuide): only its shapes are used.
 */
package com.app.hubert.guide.model;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}

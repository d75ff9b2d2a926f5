/*
 * Serializable holder for a link's two drawing styles, each made of a dash pattern, a stroke
 * thickness and a colour, all set together in the constructor.
 */
package fentavia;

import java.awt.Color;
import java.io.Serializable;

/*
 * Stored Link Info.
 */
public class LinkClass implements Serializable {

    /**
     * The sole constructor replaces every initializer value.
     */
    float[] pattern1 = {20f, 0f, 0f, 0f};
    float[] pattern2 = {20f, 5f, 10f, 5f};
    float thickness1 = 1.6f;
    float thickness2 = 1.6f;
    Color linkColor1 = Color.BLUE;
    Color linkColor2 = Color.red;

    LinkClass(float[] pPattern1, float pThickness1, Color pColor1, float[] pPattern2, float pThickness2, Color pColor2) {
        // The arrays are stored by reference, so later changes to the caller's arrays show up
        // here.
        pattern1 = pPattern1;
        pattern2 = pPattern2;
        thickness1 = pThickness1;
        thickness2 = pThickness2;
        linkColor1 = pColor1;
        linkColor2 = pColor2;
    }

    public Color getLinkColor1() {
        return linkColor1;
    }

    public Color getLinkColor2() {
        return linkColor2;
    }

    public float[] getPattern1() {
        return pattern1;
    }

    public float[] getPattern2() {
        return pattern2;
    }

    public float getThickness1() {
        return thickness1;
    }

    public float getThickness2() {
        return thickness2;
    }
}

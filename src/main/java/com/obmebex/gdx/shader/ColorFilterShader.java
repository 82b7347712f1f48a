/*
 * Tints a drawing toward one colour: the filter amount (tweenable, 0 to 1) blends each pixel's
 * colour toward the filter colour and keeps its alpha, so 0 leaves the picture as it is and 1
 * shows its shape in the filter colour alone.
 */
package com.obmebex.gdx.shader;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.tween.target.FloatObject;

public class ColorFilterShader extends Shader {

    private static final String FRAGMENT_SHADER = ""
            + "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform vec3 u_filterColor;\n"
            + "uniform float u_amount;\n"
            + "\n"
            + "void main() {\n"
            + "    vec4 color = v_color * texture2D(u_texture, v_texCoords);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, u_filterColor, u_amount), color.a);\n"
            + "}\n";

    private final Color filterColor = new Color();
    private final FloatObject colorFilter;

    public ColorFilterShader(Color filterColor, float amount) {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
        this.filterColor.set(filterColor);
        this.colorFilter = new FloatObject(amount);
    }

    /**
     * The filter amount, for tweening.
     */
    public FloatObject getColorFilter() {
        return colorFilter;
    }

    @Override
    public void bind() {
        super.bind();
        setUniformf("u_filterColor", filterColor.r, filterColor.g, filterColor.b);
        setUniformf("u_amount", colorFilter.value);
    }

    /** The filter amount, for tweening (getColorFilter). */
    public FloatObject getTweenTarget() {
        return colorFilter;
    }
}

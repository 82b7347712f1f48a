/*
 * Draws in grey: the intensity (tweenable, 0 to 1) blends each pixel from its own colour to its
 * luminance, so 0 leaves the picture as it is and 1 shows it fully grey.
 */
package com.obmebex.gdx.shader;

import com.obmebex.gdx.tween.target.FloatObject;

public class GrayscaleShader extends Shader {

    private static final String FRAGMENT_SHADER = ""
            + "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform float u_intensity;\n"
            + "\n"
            + "void main() {\n"
            + "    vec4 color = v_color * texture2D(u_texture, v_texCoords);\n"
            + "    float grey = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    gl_FragColor = vec4(mix(color.rgb, vec3(grey), u_intensity), color.a);\n"
            + "}\n";

    /**
     * How grey the drawing is, from 0 to 1; shaders may share one value.
     */
    public FloatObject intensity;

    public GrayscaleShader(float intensity) {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
        this.intensity = new FloatObject(intensity);
    }

    @Override
    public void bind() {
        super.bind();
        setUniformf("u_intensity", intensity.value);
    }
}

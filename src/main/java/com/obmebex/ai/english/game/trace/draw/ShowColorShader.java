/*
 * Reveals a textured sprite from the bottom up behind a slanted edge. Below a tilted line the
 * fragment shader keeps full alpha, fades over a band one tenth of the height tall, and hides
 * everything above. The constructor stores the area and angle, and bind pushes them with the
 * current percent as uniforms. Animate the reveal by tweening the FloatObject from
 * getPercentTween; its change hook rescales that value into percent, which bind reads.
 */
package com.obmebex.ai.english.game.trace.draw;

import com.obmebex.gdx.shader.Shader;
import com.obmebex.gdx.tween.target.FloatObject;

public class ShowColorShader extends Shader {

    /**
     * With u_y 0, u_height 100, u_angle 0 and u_percent 0.5, max_y is 50 and min_y is 40. A
     * fragment at y 45 keeps half its alpha, one at 30 keeps all of it, and one at 60 vanishes. A
     * nonzero angle shifts both limits by (x - u_x) * tan(u_angle), which tilts the edge.
     */
    private static final String FRAGMENT_SHADER = "" +
            "#ifdef GL_ES\n" +
            "precision mediump float;\n" +
            "precision mediump int;\n" +
            "#endif\n" +

            "\n" +

            "// default uniforms\n" +
            "uniform sampler2D u_texture;\n" +

            "\n" +

            "// custom uniforms\n" +
            "uniform float u_x;\n" +
            "uniform float u_y;\n" +
            "uniform float u_width;\n" +
            "uniform float u_height;\n" +
            "uniform float u_angle;\n" +
            "uniform float u_percent;\n" +

            "\n" +

            "// variables passed in from vertex shader\n" +
            "varying vec2 v_position;\n" +
            "varying vec2 v_uv;\n" +
            "varying vec4 v_color;\n" +

            "\n" +

            "void main() {\n" +

            "   // get texture color\n" +
            "   gl_FragColor = v_color * texture2D(u_texture, v_uv);\n" +

            "\n" +

            "   // apply alpha\n" +
            "   float offset_y = (v_position.x - u_x) * tan(u_angle);\n" +
            "   float max_y = u_y + u_height * u_percent - offset_y;\n" +
            "   float min_y = u_y + u_height * (u_percent - 0.1)  - offset_y;\n" +

            "\n" +

            "   if (v_position.y <= min_y) {\n" +
            "       gl_FragColor.a = gl_FragColor.a * 1.0;\n" +
            "   }\n" +
            "   else if (v_position.y <= max_y) {\n" +
            "       float alpha = 1.0 - (v_position.y - min_y) / (u_height * 0.1);\n" +
            "       gl_FragColor.a = gl_FragColor.a * alpha;\n" +
            "   }\n" +
            "   else {\n" +
            "       gl_FragColor.a = gl_FragColor.a * 0.0;\n" +
            "   }\n" +
            "}";

    /**
     * u_y is the base height of the reveal and u_x the x where the slant offset is zero. Both use
     * the coordinates of a_position, which the vertex shader passes through untransformed as
     * v_position.
     */
    private float posX;
    private float posY;

    private float width;
    private float height;

    /**
     * Slant of the edge in radians, as both Math.tan and GLSL tan expect.
     */
    private float angle;

    /**
     * percent feeds u_percent; percentTween is the value to animate.
     */
    private FloatObject percent;
    private FloatObject percentTween;

    public ShowColorShader(float posX, float posY, float width, float height, float angle, float percent) {
        super("#define LIBGDX\n\n#ifdef LIBGDX\n// default libgdx attributes\nattribute vec4 a_position; // pixel position\nattribute vec2 a_texCoord0; // region position\nattribute vec4 a_color; // batch color\n\n// default libgdx uniforms\nuniform mat4 u_projTrans;\n#endif\n\n#ifdef THREE\n// default three.js attributes\nattribute vec3 position; // pixel position\nattribute vec2 uv; // region position\n\n// default three.js attributes for normal map\n// attribute vec3 normal;\n// attribute vec2 uv2;\n\n// default three.js uniforms available to both fragment and vertex shader\nuniform mat4 modelMatrix;\nuniform mat4 modelViewMatrix;\nuniform mat4 projectionMatrix;\nuniform mat4 viewMatrix;\nuniform mat3 normalMatrix;\nuniform vec2 uvScale;\n\n// default shaderforg uniforms\nuniform vec3 cameraPosition;\nuniform float time;\n#endif\n\n// variables passed to fragment shader\nvarying vec2 v_position;\nvarying vec2 v_uv;\nvarying vec4 v_color;\n\nvoid main() {\n    // pass attributes to vertex fragment\n    #ifdef LIBGDX\n        v_position = a_position.xy;\n        v_uv = a_texCoord0;\n        v_color = a_color;        \n        gl_Position =  u_projTrans * a_position;\n    #endif\n    #ifdef THREE\n        v_position = position.xy;\n        v_uv = uv;\n        v_color = vec4(1,1,1,1); // color is conditional on three.js        \n        gl_Position = projectionMatrix * modelViewMatrix * vec4(position, 1.0);\n    #endif\n}",
                FRAGMENT_SHADER);

        this.posX = posX;
        this.posY = posY;

        this.width = width;
        this.height = height;

        this.angle = angle;

        // Example of the rescale below: width 100, height 100 and tan(angle) 0.5 give a factor of
        // (0.5 * 2 * 100 + 100) / 100 = 2, so a tween value of 1 sets percent to 2. With angle 0,
        // percent equals the tween value.
        this.percent = new FloatObject(percent);
        // maps tween progress to a percent that also covers the slanted edge
        this.percentTween = new FloatObject(0.0f).setOnChange(percentValue -> this.percent.value = percentValue * ((float) Math.tan(this.angle) * 2 * width + height) / height);
    }

    /**
     * Uniforms are set on every bind, so a percent change made by the tween shows on the next draw
     * that binds this shader.
     */
    @Override
    public void bind() {
        super.bind();

        this.setUniform("u_x", this.posX);
        this.setUniform("u_y", this.posY);

        this.setUniform("u_width", this.width);
        this.setUniform("u_height", this.height);

        this.setUniform("u_angle", this.angle);
        this.setUniform("u_percent", this.percent.value);
    }

    public FloatObject getPercentTween() {
        return percentTween;
    }
}

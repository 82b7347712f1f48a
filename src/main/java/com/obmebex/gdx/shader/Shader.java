/*
 * A GLSL shader for drawing through a Batch. Subclasses pass their vertex and fragment sources and
 * set their uniforms in bind, which the batch calls whenever it switches to the shader. The
 * vertex source shared by the effects here passes position, colour and texture coordinate the
 * way SpriteBatch feeds them.
 */
package com.obmebex.gdx.shader;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.log.AppRuntimeException;

public class Shader extends ShaderProgram {

    protected static final String DEFAULT_VERTEX_SHADER = ""
            + "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "\n"
            + "void main() {\n"
            + "    v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "    v_color.a = v_color.a * (255.0 / 254.0);\n"
            + "    v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "    gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "}\n";

    public Shader(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        if (!isCompiled()) {
            throw new AppRuntimeException("Shader does not compile: " + getLog());
        }
    }

    public void setUniform(String name, float value) {
        setUniformf(name, value);
    }

    public void setUniform(String name, Vector2 value) {
        setUniformf(name, value);
    }

    public void setUniform(String name, Vector3 value) {
        setUniformf(name, value);
    }
}

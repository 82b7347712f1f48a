/*
 * Builds a shader that draws a solid outline around the opaque shapes of a texture. The vertex
 * stage only passes position, texture coordinate and colour through. The fragment stage samples a
 * square of neighbours around each texel and gives the pixel the outline colour, but only where
 * some neighbours are opaque and others are not.
 */
package com.obmebex.ai.english.game.object.match.gear.shader;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.shader.Shader;

/**
 * 类似于描边着色
 */
public class OutlineShader extends Shader
{
   /**
    * Compiles the two GLSL sources held in the constants below.
    */
   public OutlineShader()
   {
      super( OUTLINE_VERTEX_SOURCE, OUTLINE_FRAGMENT_SOURCE );
   }

   /**
    * The width and height passed in set how far, in texture coordinates, each neighbour sample
    * reaches.
    */
   public void beginWithViewport( float fWidth, float fHeight )
   {
      // The shader is begun before the uniforms are set, because they are written to the active
      // program.
      super.begin();

      // Reciprocals turn pixel offsets into texture offsets; for a width of 512 one pixel becomes
      // about 0.00195.
      this.setUniform( "u_viewportInverse", new Vector2( 1f / fWidth, 1f / fHeight ) );
      // Samples reach from minus 2 up to, but not including, plus 2 pixels on each axis.
      this.setUniform( "u_offset", 2.0f );
      // With a step of 0.25, each axis takes 16 samples, from minus 2 to 1.75, so every pixel
      // reads 256 texels.
      this.setUniform( "u_step", 1.0f / 4.0f );

      // 黑色描边
      this.setUniform( "u_color", new Vector3( 0.0f, 0.0f, 0.0f ) );
   }

   /**
    * Transforms positions by u_projTrans and copies the texture coordinate and colour through
    * unchanged.
    */
   private static final String OUTLINE_VERTEX_SOURCE =
           // 顶点着色器
           "uniform mat4 u_projTrans;\n" +

                   // attributes
                   "\n" +
                   "attribute vec4 a_position;\n" +
                   "attribute vec2 a_texCoord0;\n" +
                   "attribute vec4 a_color;\n" +

                   // varying
                   "\n" +
                   "varying vec4 v_color;\n" +
                   "varying vec2 v_texCoord;\n" +

                   // Uniforms
                   "\n" +
                   "uniform vec2 u_viewportInverse;\n" +

                   // Entry point for the vertex shader
                   "\n" +
                   "void main() {\n" +
                   "    gl_Position = u_projTrans * a_position;\n" +
                   "    v_texCoord = a_texCoord0;\n" +
                   "    v_color = a_color;\n" +
                   "}";

   /**
    * Alpha becomes the highest neighbour alpha above 0.5; if every neighbour is above 0.5 the
    * pixel lies inside the shape and gets alpha 0, so only pixels near an edge are drawn. The
    * texture's own colour never shows, only u_color.
    */
   private static final String OUTLINE_FRAGMENT_SOURCE =
           // 片段着色器
           "#ifdef GL_ES\n" +
                   "precision mediump float;\n" +
                   "precision mediump int;\n" +
                   "#endif\n" +

                   "\n" +
                   "uniform sampler2D u_texture;\n" +

                   "\n" +
                   "// The inverse of the viewport dimensions along X and Y\n" +
                   "uniform vec2 u_viewportInverse;\n" +
                   "\n" +
                   "// Color of the outline\n" +
                   "uniform vec3 u_color;\n" +
                   "\n" +
                   "// Thickness of the outline\n" +
                   "uniform float u_offset;\n" +
                   "\n" +
                   "// Step to check for neighbors\n" +
                   "uniform float u_step;\n" +

                   "\n" +
                   "varying vec4 v_color;\n" +
                   "varying vec2 v_texCoord;\n" +
                   "\n" +
                   "#define ALPHA_VALUE_BORDER 0.5\n" +

                   "\n" +
                   "void main() {\n" +
                   "   vec2 T = v_texCoord.xy;\n" +
                   "\n" +
                   "   float alpha = 0.0;\n" +
                   "   bool allin = true;\n" +
                   "   for( float ix = -u_offset; ix < u_offset; ix += u_step )\n" +
                   "   {\n" +
                   "      for( float iy = -u_offset; iy < u_offset; iy += u_step )\n" +
                   "       {\n" +
                   "          float newAlpha = texture2D(u_texture, T + vec2(ix, iy) * u_viewportInverse).a;\n" +
                   "          allin = allin && newAlpha > ALPHA_VALUE_BORDER;\n" +
                   "          if (newAlpha > ALPHA_VALUE_BORDER && newAlpha >= alpha)\n" +
                   "          {\n" +
                   "             alpha = newAlpha;\n" +
                   "          }\n" +
                   "      }\n" +
                   "   }\n" +
                   "   if (allin)\n" +
                   "   {\n" +
                   "      alpha = 0.0;\n" +
                   "   }\n" +
                   "\n" +
                   "   gl_FragColor = vec4(u_color,alpha);\n" +
                   "}";

}

package com.evradex.opengl;

/**
 * Every constructor issues GLES20 calls, so it needs a current GLES 2 context on the calling
 * thread.
 */
public class Program {

	public static final int PG_NONE				= 0;
	public static final int PG_DRAW				= 1;
	public static final int PG_TEXTURE			= 2;

	/**
	 * These names are spliced into the shader sources below. Renaming one changes the GLSL name
	 * that locations must be queried with.
	 */
	public static final String MATRIX_UNIFORM			= "uMatrix";
	public static final String COLOR_UNIFORM			= "uColor";
	public static final String COLOR_BLENDING_UNIFORM	= "uColorBlending";
	public static final String TEXTURE_SAMPLER_UNIFORM	= "uTextureSampler";
	public static final String POSITION_ATTRIBUTE		= "aPosition";
	public static final String ALPHA_ATTRIBUTE			= "aColor";
	public static final String TEXTURE_COORD_ATTRIBUTE	= "aTextureCoordinate";
	private int mProgram;
	private int type;

	private static final String DRAW_VERTEX_SHADER =
		  "uniform mat4 " + MATRIX_UNIFORM + "; "
		+ "attribute vec4 " + POSITION_ATTRIBUTE + "; "
		+ "void main() { "
		+ "gl_Position = " + MATRIX_UNIFORM + " * " + POSITION_ATTRIBUTE + ";"
		+ "}";


	private static final String DRAW_FRAGMENT_SHADER =
		  "precision mediump float; "
		+ "uniform vec4 " + COLOR_UNIFORM + "; "
		+ "void main() { "
		+ "gl_FragColor = " + COLOR_UNIFORM + ";"
		+ "}";


	private static final String TEXTURE_VERTEX_SHADER =
		  "uniform mat4 "  + MATRIX_UNIFORM + "; "
		+ "attribute vec4 "  + POSITION_ATTRIBUTE + "; " // Per-vertex position information we will pass in.
		+ "attribute vec4 "  + ALPHA_ATTRIBUTE + "; " // Per-vertex color information we will pass in.
		+ "attribute vec2 "  + TEXTURE_COORD_ATTRIBUTE + "; " // Per-vertex texture coordinate information we will pass in.

		+ "varying vec4 v_Color; " // This will be passed into the fragment shader.
		+ "varying vec2 v_texCoord; " // This will be passed into the fragment shader.

		+ "void main() { " // The entry point for our vertex shader.
		+ "gl_Position = " + MATRIX_UNIFORM + " * " + POSITION_ATTRIBUTE	+ "; " // gl_Position is a special variable used to store the final position.
		+ "v_texCoord = " + TEXTURE_COORD_ATTRIBUTE + "; "
		+ "v_Color = " + ALPHA_ATTRIBUTE  + ";" // Pass the color through to the fragment shader. It will be interpolated across the triangle.
		+ "}";


	/**
	 * With blending on, the texel is multiplied by the vertex color and then rgb by alpha again.
	 * Texel (1,1,1,1) with v_Color (1,1,1,0.5) gives (0.5,0.5,0.5,0.5).
	 */
	private static final String TEXTURE_FRAGMENT_SHADER =
		  "precision mediump float; "
		+ "varying vec2 v_texCoord; "
		+ "varying vec4 v_Color; "
		+ "uniform sampler2D " + TEXTURE_SAMPLER_UNIFORM + "; "
		+ "uniform bool " + COLOR_BLENDING_UNIFORM + "; "

		+ "void main() { "
		+ "if( " + COLOR_BLENDING_UNIFORM + " ) { "
    	+ "gl_FragColor = texture2D( " + TEXTURE_SAMPLER_UNIFORM + ", v_texCoord ) * v_Color; "
    	+ "gl_FragColor.rgb *= v_Color.a;"
    	+ "} else { "
    	+ "gl_FragColor = texture2D( " + TEXTURE_SAMPLER_UNIFORM + ", v_texCoord );"
  		+ "} "
    	+ "}";

	public int getProgramId() {
		return mProgram;
	}

	/**
	 * Builds one of the predefined programs (PG_DRAW, PG_TEXTURE); PG_NONE builds nothing.
	 */
	public Program(int pg) {
		// type is stored even for unknown values. PG_NONE and unknown values leave mProgram at 0.
		type = pg;
		switch (pg) {
			case PG_TEXTURE: {
				final int vertexShader		= loadShader( GLES20.GL_VERTEX_SHADER, TEXTURE_VERTEX_SHADER );
   				final int fragmentShader	= loadShader( GLES20.GL_FRAGMENT_SHADER, TEXTURE_FRAGMENT_SHADER );
				mProgram = assembleProgram( vertexShader, fragmentShader);
			} break;

			case PG_DRAW: {
				final int vertexShader		= loadShader( GLES20.GL_VERTEX_SHADER, DRAW_VERTEX_SHADER );
				final int fragmentShader	= loadShader( GLES20.GL_FRAGMENT_SHADER, DRAW_FRAGMENT_SHADER );
				mProgram = assembleProgram( vertexShader, fragmentShader);
			} break;

			case PG_NONE:
				break;

			default:
				break;
		}
	}


	/**
	 * Helper function to compile a shader.
	 *
	 * @param shaderType The shader type.
	 * @param shaderSource The shader source code.
	 * @return An OpenGL handle to the shader.
	 */
	private static int loadShader(int shaderType, String shaderSource) {
		int shaderHandle = GLES20.glCreateShader(shaderType);
		// Pass in the shader source.
		GLES20.glShaderSource(shaderHandle, shaderSource);

		// Compile the shader.
		GLES20.glCompileShader(shaderHandle);
		final int[] compileStatus = new int[1];
		GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
		if (compileStatus[0] == 0) {
			String log = GLES20.glGetShaderInfoLog(shaderHandle);
			GLES20.glDeleteShader(shaderHandle);
			throw new RuntimeException("Cannot compile shader: " + log);
		}
		return shaderHandle;
	}
	
	/**
	 * getType() reports PG_NONE for these custom programs as well. Only getProgramId() != 0 tells
	 * them apart from an empty one.
	 */
	public Program(String vertexShaderSource, String fragmentShaderSource) {
		type = PG_NONE;
		int vShader = loadShader( GLES20.GL_VERTEX_SHADER, vertexShaderSource );
		int fShader = loadShader( GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource );
		mProgram = assembleProgram( vShader, fShader );
	}

	/**
	 * A zero handle from glCreateProgram or a failed link throws. The shaders stay attached and are not
	 * deleted here.
	 */
	private int assembleProgram(final int vertexShaderHandle, final int fragmentShaderHandle) {
		int programHandle = GLES20.glCreateProgram();
		if( programHandle != 0 ) {
			// Bind the vertex shader to the program.
			GLES20.glAttachShader( programHandle, vertexShaderHandle );
			// Bind the fragment shader to the program.
			GLES20.glAttachShader( programHandle, fragmentShaderHandle );
			// Link the two shaders together into a program.
			GLES20.glLinkProgram( programHandle );
			final int[] linkStatus = new int[1];
			GLES20.glGetProgramiv( programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0 );
			if( linkStatus[0] == 0 ) {
				String log = GLES20.glGetProgramInfoLog( programHandle );
				GLES20.glDeleteProgram( programHandle );
				throw new RuntimeException("Cannot link GL program: " + log);
			}
		} else {
			// The message carries whatever glGetError returns at this point.
			throw new RuntimeException("Cannot create GL program: " + GLES20.glGetError());
		}

		return programHandle;
	}

 	public int getType() {
		return type;
	}
}

package com.evradex.graphics.utils;

/** Contains some useful OpenGL ES math methods */
public class OGLESMathUtils {
	/** Fixed one constant. */
    public static final int FIXED_ONE = 1 << 16;
    /** Fixed one-half constant. */
    public static final int FIXED_HALF = FIXED_ONE >> 1;
	
	/** Sine table, one value per degree (360 values). */
	private static final float[] mSinTab = { 0.0F, 0.0174524F, 0.0348995F,
		0.052336F, 0.0697565F, 0.0871557F, 0.104528F, 0.121869F, 0.139173F,
		0.156434F, 0.173648F, 0.190809F, 0.207912F, 0.224951F, 0.241922F,
		0.258819F, 0.275637F, 0.292372F, 0.309017F, 0.325568F, 0.34202F,
		0.358368F, 0.374607F, 0.390731F, 0.406737F, 0.422618F, 0.438371F,
		0.453991F, 0.469472F, 0.48481F, 0.5F, 0.515038F, 0.529919F,
		0.544639F, 0.559193F, 0.573576F, 0.587785F, 0.601815F, 0.615662F,
		0.62932F, 0.642788F, 0.656059F, 0.669131F, 0.681998F, 0.694658F,
		0.707107F, 0.71934F, 0.731354F, 0.743145F, 0.75471F, 0.766044F,
		0.777146F, 0.788011F, 0.798635F, 0.809017F, 0.819152F, 0.829038F,
		0.838671F, 0.848048F, 0.857167F, 0.866025F, 0.87462F, 0.882948F,
		0.891006F, 0.898794F, 0.906308F, 0.913545F, 0.920505F, 0.927184F,
		0.93358F, 0.939693F, 0.945519F, 0.951057F, 0.956305F, 0.961262F,
		0.965926F, 0.970296F, 0.97437F, 0.978148F, 0.981627F, 0.984808F,
		0.987688F, 0.990268F, 0.992546F, 0.994522F, 0.996195F, 0.997564F,
		0.99863F, 0.999391F, 0.999848F, 1.0F, 0.999848F, 0.999391F,
		0.99863F, 0.997564F, 0.996195F, 0.994522F, 0.992546F, 0.990268F,
		0.987688F, 0.984808F, 0.981627F, 0.978148F, 0.97437F, 0.970296F,
		0.965926F, 0.961262F, 0.956305F, 0.951056F, 0.945519F, 0.939693F,
		0.93358F, 0.927184F, 0.920505F, 0.913545F, 0.906308F, 0.898794F,
		0.891007F, 0.882948F, 0.87462F, 0.866025F, 0.857167F, 0.848048F,
		0.838671F, 0.829037F, 0.819152F, 0.809017F, 0.798635F, 0.788011F,
		0.777146F, 0.766044F, 0.75471F, 0.743145F, 0.731354F, 0.71934F,
		0.707107F, 0.694658F, 0.681998F, 0.669131F, 0.656059F, 0.642788F,
		0.62932F, 0.615661F, 0.601815F, 0.587785F, 0.573576F, 0.559193F,
		0.544639F, 0.529919F, 0.515038F, 0.5F, 0.48481F, 0.469472F,
		0.45399F, 0.438371F, 0.422618F, 0.406737F, 0.390731F, 0.374607F,
		0.358368F, 0.34202F, 0.325568F, 0.309017F, 0.292372F, 0.275637F,
		0.258819F, 0.241922F, 0.224951F, 0.207912F, 0.190809F, 0.173648F,
		0.156434F, 0.139173F, 0.121869F, 0.104529F, 0.0871559F, 0.0697565F,
		0.0523358F, 0.0348997F, 0.0174525F, -8.74228e-08F, -0.0174522F, -0.0348996F,
		-0.052336F, -0.0697566F, -0.0871558F, -0.104528F, -0.121869F, -0.139173F,
		-0.156434F, -0.173648F, -0.190809F, -0.207912F, -0.224951F, -0.241922F,
		-0.258819F, -0.275637F, -0.292372F, -0.309017F, -0.325568F, -0.34202F,
		-0.358368F, -0.374606F, -0.390731F, -0.406737F, -0.422618F, -0.438371F,
		-0.453991F, -0.469472F, -0.48481F, -0.5F, -0.515038F, -0.529919F,
		-0.544639F, -0.559193F, -0.573576F, -0.587785F, -0.601815F, -0.615661F,
		-0.62932F, -0.642788F, -0.656059F, -0.669131F, -0.681998F, -0.694658F,
		-0.707107F, -0.71934F, -0.731354F, -0.743145F, -0.75471F, -0.766045F,
		-0.777146F, -0.788011F, -0.798635F, -0.809017F, -0.819152F, -0.829038F,
		-0.838671F, -0.848048F, -0.857167F, -0.866025F, -0.87462F, -0.882948F,
		-0.891007F, -0.898794F, -0.906308F, -0.913545F, -0.920505F, -0.927184F,
		-0.93358F, -0.939692F, -0.945519F, -0.951056F, -0.956305F, -0.961262F,
		-0.965926F, -0.970296F, -0.97437F, -0.978148F, -0.981627F, -0.984808F,
		-0.987688F, -0.990268F, -0.992546F, -0.994522F, -0.996195F, -0.997564F,
		-0.99863F, -0.999391F, -0.999848F, -1.0F, -0.999848F, -0.999391F,
		-0.99863F, -0.997564F, -0.996195F, -0.994522F, -0.992546F, -0.990268F,
		-0.987688F, -0.984808F, -0.981627F, -0.978148F, -0.97437F, -0.970296F,
		-0.965926F, -0.961262F, -0.956305F, -0.951056F, -0.945519F, -0.939693F,
		-0.93358F, -0.927184F, -0.920505F, -0.913545F, -0.906308F, -0.898794F,
		-0.891007F, -0.882948F, -0.87462F, -0.866025F, -0.857167F, -0.848048F,
		-0.838671F, -0.829038F, -0.819152F, -0.809017F, -0.798635F, -0.788011F,
		-0.777146F, -0.766044F, -0.75471F, -0.743145F, -0.731354F, -0.71934F,
		-0.707107F, -0.694659F, -0.681998F, -0.669131F, -0.656059F, -0.642788F,
		-0.629321F, -0.615661F, -0.601815F, -0.587785F, -0.573576F, -0.559193F,
		-0.544639F, -0.529919F, -0.515038F, -0.5F, -0.484809F, -0.469472F,
		-0.453991F, -0.438371F, -0.422618F, -0.406736F, -0.390731F, -0.374607F,
		-0.358368F, -0.34202F, -0.325568F, -0.309017F, -0.292372F, -0.275638F,
		-0.258819F, -0.241922F, -0.224951F, -0.207912F, -0.190809F, -0.173648F,
		-0.156434F, -0.139173F, -0.121869F, -0.104528F, -0.0871556F, -0.0697569F,
		-0.052336F, -0.0348996F, -0.0174521F };

	/** Cosine table, one value per degree (360 values). */
	private static final float[] mCosTab = { 1.0F, 0.999848F, 0.999391F,
		0.99863F, 0.997564F, 0.996195F, 0.994522F, 0.992546F, 0.990268F,
		0.987688F, 0.984808F, 0.981627F, 0.978148F, 0.97437F, 0.970296F,
		0.965926F, 0.961262F, 0.956305F, 0.951057F, 0.945519F, 0.939693F,
		0.93358F, 0.927184F, 0.920505F, 0.913545F, 0.906308F, 0.898794F,
		0.891007F, 0.882948F, 0.87462F, 0.866025F, 0.857167F, 0.848048F,
		0.838671F, 0.829038F, 0.819152F, 0.809017F, 0.798635F, 0.788011F,
		0.777146F, 0.766044F, 0.75471F, 0.743145F, 0.731354F, 0.71934F,
		0.707107F, 0.694658F, 0.681998F, 0.669131F, 0.656059F, 0.642788F,
		0.62932F, 0.615661F, 0.601815F, 0.587785F, 0.573576F, 0.559193F,
		0.544639F, 0.529919F, 0.515038F, 0.5F, 0.48481F, 0.469472F,
		0.453991F, 0.438371F, 0.422618F, 0.406737F, 0.390731F, 0.374607F,
		0.358368F, 0.34202F, 0.325568F, 0.309017F, 0.292372F, 0.275637F,
		0.258819F, 0.241922F, 0.224951F, 0.207912F, 0.190809F, 0.173648F,
		0.156434F, 0.139173F, 0.121869F, 0.104528F, 0.0871558F, 0.0697565F,
		0.052336F, 0.0348995F, 0.0174525F, -4.37114e-08F, -0.0174525F, -0.0348996F,
		-0.0523359F, -0.0697565F, -0.0871558F, -0.104529F, -0.121869F, -0.139173F,
		-0.156434F, -0.173648F, -0.190809F, -0.207912F, -0.224951F, -0.241922F,
		-0.258819F, -0.275637F, -0.292372F, -0.309017F, -0.325568F, -0.34202F,
		-0.358368F, -0.374607F, -0.390731F, -0.406737F, -0.422618F, -0.438371F,
		-0.45399F, -0.469472F, -0.48481F, -0.5F, -0.515038F, -0.529919F,
		-0.544639F, -0.559193F, -0.573576F, -0.587785F, -0.601815F, -0.615661F,
		-0.62932F, -0.642788F, -0.656059F, -0.669131F, -0.681998F, -0.694658F,
		-0.707107F, -0.71934F, -0.731354F, -0.743145F, -0.75471F, -0.766044F,
		-0.777146F, -0.788011F, -0.798635F, -0.809017F, -0.819152F, -0.829037F,
		-0.838671F, -0.848048F, -0.857167F, -0.866025F, -0.87462F, -0.882948F,
		-0.891007F, -0.898794F, -0.906308F, -0.913545F, -0.920505F, -0.927184F,
		-0.93358F, -0.939693F, -0.945519F, -0.951056F, -0.956305F, -0.961262F,
		-0.965926F, -0.970296F, -0.97437F, -0.978148F, -0.981627F, -0.984808F,
		-0.987688F, -0.990268F, -0.992546F, -0.994522F, -0.996195F, -0.997564F,
		-0.99863F, -0.999391F, -0.999848F, -1.0F, -0.999848F, -0.999391F,
		-0.99863F, -0.997564F, -0.996195F, -0.994522F, -0.992546F, -0.990268F,
		-0.987688F, -0.984808F, -0.981627F, -0.978148F, -0.97437F, -0.970296F,
		-0.965926F, -0.961262F, -0.956305F, -0.951057F, -0.945519F, -0.939692F,
		-0.93358F, -0.927184F, -0.920505F, -0.913545F, -0.906308F, -0.898794F,
		-0.891006F, -0.882948F, -0.87462F, -0.866025F, -0.857167F, -0.848048F,
		-0.838671F, -0.829038F, -0.819152F, -0.809017F, -0.798635F, -0.788011F,
		-0.777146F, -0.766044F, -0.75471F, -0.743145F, -0.731354F, -0.71934F,
		-0.707107F, -0.694659F, -0.681998F, -0.669131F, -0.656059F, -0.642788F,
		-0.62932F, -0.615662F, -0.601815F, -0.587785F, -0.573576F, -0.559193F,
		-0.544639F, -0.529919F, -0.515038F, -0.5F, -0.48481F, -0.469472F,
		-0.45399F, -0.438371F, -0.422618F, -0.406737F, -0.390731F, -0.374606F,
		-0.358368F, -0.342021F, -0.325568F, -0.309017F, -0.292371F, -0.275637F,
		-0.258819F, -0.241922F, -0.224951F, -0.207912F, -0.190809F, -0.173648F,
		-0.156435F, -0.139173F, -0.12187F, -0.104528F, -0.0871557F, -0.0697565F,
		-0.0523361F, -0.0348998F, -0.0174523F, 1.19249e-08F, 0.0174523F, 0.0348998F,
		0.0523357F, 0.0697566F, 0.0871557F, 0.104528F, 0.12187F, 0.139173F,
		0.156435F, 0.173648F, 0.190809F, 0.207912F, 0.224951F, 0.241922F,
		0.258819F, 0.275637F, 0.292371F, 0.309017F, 0.325568F, 0.34202F,
		0.358368F, 0.374606F, 0.390731F, 0.406737F, 0.422618F, 0.438371F,
		0.45399F, 0.469472F, 0.48481F, 0.5F, 0.515038F, 0.529919F,
		0.544639F, 0.559193F, 0.573576F, 0.587785F, 0.601815F, 0.615662F,
		0.62932F, 0.642788F, 0.656059F, 0.669131F, 0.681998F, 0.694658F,
		0.707107F, 0.71934F, 0.731354F, 0.743145F, 0.75471F, 0.766044F,
		0.777146F, 0.788011F, 0.798635F, 0.809017F, 0.819152F, 0.829037F,
		0.838671F, 0.848048F, 0.857167F, 0.866026F, 0.87462F, 0.882947F,
		0.891006F, 0.898794F, 0.906308F, 0.913545F, 0.920505F, 0.927184F,
		0.93358F, 0.939693F, 0.945519F, 0.951057F, 0.956305F, 0.961262F,
		0.965926F, 0.970296F, 0.97437F, 0.978148F, 0.981627F, 0.984808F,
		0.987688F, 0.990268F, 0.992546F, 0.994522F, 0.996195F, 0.997564F,
		0.99863F, 0.999391F, 0.999848F };
	
	/**
	 * Converts the given 16-bit fixed number to a float.
	 * 
	 * @param x 16-bit fixed number
	 * @return floating point representation of x
	 */
	public static final float fixedToFloat(int x) {
		// 16.16 fixed point: for example, 98304 / 65536 = 1.5.
		return (float) (x) / FIXED_ONE;
	}

	/**
	 * Converts the given floating point representation to a 16-bit fixed
	 * number
	 * 
	 * @param x floating point representation
	 * @return 16-bit fixed number of x
	 */
	public static final int floatToFixedX(float x) {
		// The +0.5 followed by truncation rounds to nearest only for non-negative x. For example,
		// 1.5 gives 98304.5, which becomes 98304. Products beyond the int range saturate to
		// Integer.MIN_VALUE or MAX_VALUE.
		return (int) (x * FIXED_ONE + 0.5f);
	}
	
	/**
	 * Converts the given int to fixed 16-bit form. The input value that gets
	 * split between 16 bits of integer and 16 bits of fraction. 
	 * 
	 * @param value the integer value
	 * @return a fixed point representation of x
	 */
	public static final int intToFixed(int value) {
		// Only values from -32768 to 32767 keep all their bits. For example, 3 becomes 196608.
		return value << 16;
	}
	
	/**
	 * Maps an unsigned 8-bit value (0-255) to a 16.16 fixed point value
	 * between 0 and 1.
	 */
	public static final int unsignedIntToFixed(int x) {
		// This equals x * 257. So 0 gives 0, 128 gives 32896 (about 0.502), and 255 gives 65535,
		// one step below FIXED_ONE.
		return (intToFixed(x) >> 8) + x;
	}
	 
	/** Multiply two fixed point values */
	public static final int fixedMult(int x, int y) {
		// The multiply is done in int before the shift, so |x * y| must stay below 2^31. For
		// example, 0.5 * 0.5 is 32768 * 32768 = 2^30, which shifts to 16384 (0.25).
		return (x * y) >> 16;
	}
	
	/** Divides two fixed point numbers and returns the result as a fixed point.
	 * The following must be true:
	 * x < Integer.MAX_VALUE if y = 1
	 * x < Integer.MAX_VALUE >> 1 if y = 2
	 * x < Integer.MAX_VALUE >> i if y = 1 << i
	 *  */
	public static final int fixedDiv(int x, int y) {
		// x << 16 must fit in an int, so |x| must be below 32768. For example, 16384 (0.25)
		// divided by 32768 (0.5) gives 2^30 / 2^15 = 32768 (0.5). A y of 0 throws
		// ArithmeticException.
		int result = (x<<16)/y;
		return result;
	}
	
	/** Divides two fixed point values */
	public static final int divFixed(int x, int y) {
		// The quotient is a plain integer, not 16.16. For example, 196608 (3.0) / 65536 (1.0) = 3.
		// A y of 0 throws ArithmeticException.
		return x/y;
	}
	
	/**
	 * The following functions are used to get the sin, cos or tan
	 * of an angle given in degrees, from tables with one value per degree.
	 */

	// Get sin(n) of the input degree angle.
	public static final float tabSin(int x) {
		// x must be a whole degree from 0 to 359. Other values are not wrapped and throw
		// ArrayIndexOutOfBoundsException.
		return mSinTab[x];
	}
	// Get cos(n) of the input degree angle.
	public static final float tabCos(int x) {
		// Same range as tabSin: 0 to 359, with no wrapping.
		return mCosTab[x];
	}
	/** Get tan(n) of the input degree angle */
	public static final float tabTan(int x) {
		// At 90 and 270 degrees the cosine entry is a tiny non-zero value. The result is then a
		// very large magnitude, not infinity, and no exception is thrown.
		return tabSin(x)/tabCos(x);
	}

	/**
	 * Determines whether x is a power of 2 or not.
	 * 
	 * @param x The integer to test for power of 2ness.
	 * @return true if x is a power of 2; false otherwise
	 */
	public static final boolean isPowerOfTwo(int x) {
		// Clearing the lowest set bit leaves 0 only for powers of two: 8 & 7 = 0, while 6 & 5 = 4.
		// Note that 0 and Integer.MIN_VALUE also return true.
		return (x & (x - 1)) == 0;
	}
	
	/**
	 * Returns the lowest power of two that is equal to, or higher than, x.
	 * 
	 * @param x The integer reference.
	 * @return the lowest power of two that is equal to, or higher than, x.
	 */
	public static final int upperPowerOfTwo(int x) {

		// The decrement keeps exact powers unchanged: 64 becomes 63, which rounds back up to 64.
		// For example, 70 becomes 69, which smears to 127 and then 128. An x of 0 or below gives
		// 0, and x above 2^30 gives Integer.MIN_VALUE.
		x--;
		// These shifts copy the highest set bit into every lower bit, leaving 2^n - 1.
		x |= (x >> 1);
		x |= (x >> 2);
		x |= (x >> 4);
		x |= (x >> 8);
		x |= (x >> 16);
		x++;

		return x;
	}

}

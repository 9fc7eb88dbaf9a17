package com.evradex.mad;

/**
 * Interface marking a class whose code must not be renamed or optimized
 * during the obfuscation and optimization process.
 */

public interface DoNotObfuscate {
}

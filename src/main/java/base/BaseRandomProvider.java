package base;

import kotlin.random.Random;

/**
 * Gives the Random the platform calls for.
 */
public abstract class BaseRandomProvider {
    public abstract Random getRandom();
}

package eldenia.util;

/**
 * Enumerated type for connection point enabling. 
 *
 */
public enum ConnectionPointEnablingType
{
  // register on all aspect connection points from this aspect
	ALL,
  // only register the connection point specified by advice-parameters
	FOR,
  // selectively register on aspect connection points in the current aspect
	BEFORE, AFTER, AROUND;
}

/*
 * Pause scene for the multi-ring mode; BasePauseScene supplies all behavior.
 */
package com.zenvetix.en.gm.archermaster.scene;

public class MultiRingModePauseScene extends BasePauseScene
{
}

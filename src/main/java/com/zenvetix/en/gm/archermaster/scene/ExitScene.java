package com.zenvetix.en.gm.archermaster.scene;

import com.zenvetix.andengine.scene.SceneBase;

/**
 * Registered by ArcherMasterActivity; nothing shows it.
 */
public class ExitScene extends SceneBase
{
}

package com.app.jagles.view;

import javax.microedition.khronos.opengles.GL10;

/**
 * Told when a video view's GL surface has been created, so that its screen can bind the
 * renderer to a connection and open the stream.
 */
public interface OnGLDisplayCreateListener {

    void onGLDisplayCreateCallBack(GL10 gl10, long userID, int screenID, int type);
}

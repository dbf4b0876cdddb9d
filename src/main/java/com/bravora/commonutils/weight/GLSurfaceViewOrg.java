package com.bravora.commonutils.weight;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Base of the app's OpenGL ES video views. It is the platform GLSurfaceView: renderer, render
 * thread and event queue come from there, so GLSurfaceViewOrg.Renderer is GLSurfaceView.Renderer.
 * Screens hold their video views by this type.
 */
public class GLSurfaceViewOrg extends GLSurfaceView {

    public GLSurfaceViewOrg(Context context) {
        super(context);
    }

    public GLSurfaceViewOrg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the GL thread and the GPU, which the host (Robolectric) has not.
package jp.ralnofen.android.casinotown.stubs;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Stand-in for the GL thread and the GPU, which Robolectric has not: setRenderer keeps the
 * renderer and runs it on the main looper, the surface's creation and size on the first frame,
 * then a frame every 16 ms until the surface is paused, all with a GL10 that draws nothing.
 */
@Implements(GLSurfaceView.class)
public class GLThreadShadow extends ShadowGLSurfaceView {

    static final GL10 NO_GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] { GL10.class }, (proxy, method, args) ->
                    method.getReturnType() == int.class ? Integer.valueOf(0)
                            : method.getReturnType() == boolean.class ? Boolean.FALSE : null);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GLSurfaceView.Renderer renderer = null;
    private boolean created = false;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!created) {
                created = true;
                renderer.onSurfaceCreated(NO_GL, null);
                renderer.onSurfaceChanged(NO_GL, 800, 480);
            }
            renderer.onDrawFrame(NO_GL);
            handler.postDelayed(this, 16);
        }
    };

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        handler.post(frame);
    }

    @Implementation
    @Override
    protected void onPause() {
        handler.removeCallbacks(frame);
    }

    @Implementation
    @Override
    protected void onResume() {
        handler.removeCallbacks(frame);
        if (renderer != null) {
            handler.post(frame);
        }
    }
}

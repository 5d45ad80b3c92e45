/*
 * A multi-purpose adapter whose final kind, chosen at construction, decides the role an instance
 * plays, while value holds the object that role reads: a main-looper Handler, a buffer deque, a
 * notification Bundle, a ContentInfo, a MIME parameter Hashtable, a MimeTypeFile array, a
 * ContentResolver or a callback target. Methods that switch on kind pick the branch for that role,
 * and the others cast value straight to the type they need, so the caller has to pair each method
 * with the kind and value it was built for. The notification helpers chain together:
 * getLocalizedText reads through getParam and getJsonArrayParam, and these fall back to the long
 * gcm.notification. form of a key. Pooling is split between acquire and recycle, which share the
 * kind-27 deque under its own lock. Static helpers test MIME token characters and load MIME type
 * files from class resources.
 */
package app.util;

import L2.A_2;
import L2.B_2;
import L2.O_2;
import L2.P_2;
import L2.l;
import L2.z_2;

import Q2.R1_2;
import Q2.Z;
import Q2.Z0_2;
import Q2.t0_2;
import Q2.v0_2;

import S0.t_2;

import app.util.d_2;

import app.callbacks.CategoryCallback;
import app.listeners.CropClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.ImageLoadListener;
import app.listeners.MultiActionClickListener;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.util.Pools;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.sun.activation.registries.LogSupport;
import com.sun.activation.registries.MimeTypeEntry;
import com.sun.activation.registries.MimeTypeFile;
import com.welneza.neon.ImageCropActivity;
import com.welneza.neon.WallpaperListViewer;

import display.ScreenMetrics;

import d0.E_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import org.json.JSONArray;
import org.json.JSONException;

public final class ObjectAdapter implements Continuation, P_2, O_2, OnCompleteListener, R.e_2, OnSuccessListener, c.b_2, c.a_2, Response.ErrorListener, ActivityResultCallback, FactoryPools.Factory, ModelLoaderFactory, UriLoader.LocalUriFetcherFactory, callback.DownloadCallback, ViewPager.PageTransformer {

    public static ObjectAdapter sharedInstance;
    public static MimeTypeFile defaultMimeTypes;
    /**
     * Final, so an instance keeps one role for life; q, a, c, build, logEvent, transformPage and
     * toString branch on it, while the other methods rely only on the runtime type of value.
     */
    public final int kind;
    // What this holds depends on kind.
    public Object value;

    /**
     * Stores value exactly as given, and the caller must pass the type that the kind's methods
     * cast it to.
     */
    public ObjectAdapter(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Leaves value null; because the field is public, a caller can assign it before any method
     * that reads it runs.
     */
    public ObjectAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Builds value itself: kind 26 gets an empty ConcurrentHashMap, kind 27 an empty ArrayDeque
     * used as the buffer pool of acquire and recycle, and every other kind a Handler on the main
     * looper.
     */
    public ObjectAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                value = new ConcurrentHashMap<>();
                new AtomicInteger(0);
                return;
            case 27:
                value = new ArrayDeque<>();
                return;
            default: {
                // Asynchronous handler on the main looper.
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the handler is built by Handler.createAsync. Below that, the hidden
                // three-argument constructor is called by reflection with async set to true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the hidden constructor is missing or inaccessible, an ordinary
                        // synchronous handler on the same looper is used, so construction still
                        // succeeds.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // A failure thrown inside the constructor is unwrapped: runtime exceptions
                        // and errors are rethrown as themselves, and a checked cause is wrapped in
                        // a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                value = handler;
                return;
            }
        }
    }

    /**
     * The bundle is copied, so adding or removing keys in the caller's bundle later does not
     * change what getParam and its helpers see.
     */
    public ObjectAdapter(Bundle bundle) {
        this.kind = 21;
        this.value = new Bundle(bundle);
    }

    /**
     * Null is rejected here with NullPointerException, so the ContentInfo accessors and toString
     * of kind 11 always have an object to read.
     */
    public ObjectAdapter(ContentInfo value) {
        this.kind = 11;
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Returns the first index at or after {@code index} that is not whitespace, or the length of the string.
     */
    public static int skipWhitespace(final String theString, int index) {
        final int theStringLength = theString.length();
        // For "  ab" from index 0 the loop stops at 2; an index already at or past the end is
        // returned unchanged.
        while (index < theStringLength && Character.isWhitespace(theString.charAt(index)))
            index++;
        return index;
    }

    /**
     * Removes the prefix {@code "gcm.n."} from the {@code key}, if there is one.
     */
    public static String stripGcmPrefix(String key) {
        // For example "gcm.n.title" becomes "title", 6 being the prefix length, and any other key
        // is returned as it is.
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * True only when the value under "gcm.n.e", or under its long form "gcm.notification.e", is
     * exactly "1"; a missing key or a value such as "true" gives false.
     */
    public static boolean hasNotificationFlag(Bundle extras) {
        return "1".equals(extras.getString("gcm.n.e")) || "1".equals(extras.getString(("gcm.n.e").replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Returns true if the character may appear unquoted in a parameter value.
     */
    public static boolean isTokenChar(char c) {
        // Octal 040 is space and 0177 is DEL, so only printable ASCII above space can pass, minus
        // the listed specials; for example 'a' passes while ';', '"' and space fail.
        return (c > 040) &&
                (c < 0177) && ("()<>@,;:/[]?=\\\"".indexOf(c) < 0);
    }

    /**
     * Loads a mime types file from the class resources, or returns null.
     */
    public static MimeTypeFile loadMimeTypesFile(String fname) {
        // Returns null in three cases, each only logged: the resource is missing, reading it
        // throws IOException, or a SecurityException stops it.
        InputStream in = null;
        try {
            try {
                in = (InputStream) AccessController.doPrivileged(
                        new ResourceStreamAction(0, ObjectAdapter.class, fname));
            } catch (PrivilegedActionException e) {
                // Unwraps the exception from the privileged action so that the IOException handler
                // below logs it like any other read failure.
                throw (IOException) e.getException();
            }
            if (in != null) {
                MimeTypeFile map = new MimeTypeFile(in);
                if (LogSupport.isLoggable())
                    LogSupport.log("MimetypesFileTypeMap: successfully loaded mime types file: " + fname);
                return map;
            } else {
                if (LogSupport.isLoggable())
                    LogSupport.log("MimetypesFileTypeMap: not loading mime types file: " + fname);
            }
        } catch (IOException e) {
            if (LogSupport.isLoggable())
                LogSupport.log("MimetypesFileTypeMap: can't load " + fname, e);
        } catch (SecurityException sex) {
            if (LogSupport.isLoggable())
                LogSupport.log("MimetypesFileTypeMap: can't load " + fname, sex);
        } finally {
            // Runs on every path, success included; a failure to close is swallowed so it cannot
            // replace the returned map or the error already logged.
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    @Override
    public Object a() {
        // Kind 4 builds its result from a field of the L2.c_2 held in value; every other kind
        // expects value to be another ObjectAdapter and pairs it with A_2.b after passing that to
        // B_2.c.
        switch (kind) {
            case 4:
                return new L2.d_2((L2.c_2) ((L2.c_2) value).t);
            default: {
                z_2 b = A_2.b;
                B_2.c(b);
                return new l((ObjectAdapter) value, b);
            }
        }
    }

    /**
     * Kind 17 receives the blurred bitmap of BlurTask; value is the ImageLoadListener whose payload
     * is the viewer, and the bitmap becomes the viewer's background. Any other kind is the
     * "download finished" callback of a CategoryCallback holding the viewer: the loading dialog
     * closes and the current wallpaper's file is shared.
     */
    @Override
    public void c(Object state) {
        if (kind == 17) {
            WallpaperListViewer viewer = (WallpaperListViewer) ((ImageLoadListener) value).payload;
            if (!viewer.isFinishing() && viewer.rootView != null) {
                viewer.rootView.setBackground(new BitmapDrawable(viewer.getResources(), (Bitmap) state));
            }
            return;
        }
        CategoryCallback holder = (CategoryCallback) value;
        ((WallpaperListViewer) holder.owner).stopLoading();
        ((WallpaperListViewer) holder.owner).shareImage(WallpaperListViewer.currentItem.getFilePath());
    }

    /**
     * As a download callback (kind 15 is handed to WallpaperListViewer.prepareItem): the item is
     * ready, so q runs.
     */
    @Override
    public void onComplete(Object o) {
        // The 0 is ignored by kinds 15 and 16; for any other kind the default branch of q would
        // store it, and zero becomes 15.
        q(0);
    }

    /** prepareItem never cancels a download, so nothing calls this. */
    @Override
    public void onCancel(int code) {
    }

    /**
     * Kind 19 is the wallpaper viewer's page transformer: a page shrinks to the viewer's
     * fullScale (0.8) and fades to its halfScale (0.5) alpha as it moves one page away from the
     * centre; pages further off are hidden. Other kinds leave the page as it is.
     */
    @Override
    public void transformPage(View page, float position) {
        if (kind != 19) return;
        WallpaperListViewer viewer = (WallpaperListViewer) value;
        if (position < -1f || position > 1f) {
            // Only alpha is reset for off-screen pages, so their scale keeps whatever value it
            // last had.
            page.setAlpha(0f);
            return;
        }
        // Worked example with fullScale 0.8 and halfScale 0.5: at position 0.5 closeness is 0.5,
        // scale is 0.8 + 0.2 * 0.5 = 0.9 and alpha is 0.5 + 0.5 * 0.5 = 0.75; at position 0 both
        // are 1.
        float closeness = 1f - Math.abs(position);
        float scale = viewer.fullScale + (1f - viewer.fullScale) * closeness;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(viewer.halfScale + (1f - viewer.halfScale) * closeness);
    }

    @Override
    public void q(Integer i) {
        switch (kind) {
            // Screen metrics are refreshed before width and height are read, so the ratio is
            // computed from current values and not from a previous reading.
            case 15: {
                CropClickListener listener = ((CropClickListener) value);
                ScreenMetrics.refresh(listener.viewer);
                int x = ScreenMetrics.width, y = ScreenMetrics.height;
                WallpaperListViewer viewer = listener.viewer;
                // Reduced aspect ratio, larger side first.
                int divisor = WallpaperListViewer.gcd(x, y);
                // For a 1080 by 2400 screen the gcd is 120 and y is larger, so the string is
                // "20:9" and splits into "20" and "9".
                String[] ratio = (x > y ? x / divisor + ":" + y / divisor : y / divisor + ":" + x / divisor).split(":");
                Integer.parseInt(ratio[1]);
                Integer.parseInt(ratio[0]);
                // The crop screen receives the current item's source path and crop target path;
                // its result comes back through the callback registered with the viewer's
                // cropLauncher.
                Intent intent = new Intent(viewer, ImageCropActivity.class);
                intent.putExtra("inputPath", WallpaperListViewer.currentItem.getFilePath());
                intent.putExtra("outputPath", WallpaperListViewer.currentItem.getCropPath());
                intent.putExtra("edit", 0);
                viewer.cropLauncher.launch(intent);
                break;
            }
            // Here value is a CategoryCallback whose owner is the dialog listener carrying the
            // chosen path; the trailing 1 is passed on to applyWallpaperAsync as it is.
            case 16: {
                DialogActionClickListener listener = (DialogActionClickListener) ((CategoryCallback) value).owner;
                String path = listener.path;
                WallpaperListViewer.applyWallpaperAsync(listener.viewer, path, 1);
                break;
            }
            default: {
                // The new value is stored before the test, so any nonzero interval is kept as
                // given and only zero becomes 15, the default of the set-wallpaper sheet.
                if ((WallpaperListViewer.intervalMinutes = i.intValue()) == 0) {
                    WallpaperListViewer.intervalMinutes = 15;
                }
                // The interval is saved under "minutes" as a decimal string, for example 15 as
                // "15", before the picker is told the new value.
                AppHelpers.putString("minutes", "" + WallpaperListViewer.intervalMinutes);
                ((work.IntervalPicker) ((MultiActionClickListener) value).target).update(WallpaperListViewer.intervalMinutes, false);
                break;
            }
        }
    }

    /**
     * Returns a buffer to the kind-27 deque, which holds at most 10: once it has 10, a returned
     * buffer is not kept and is left to the garbage collector.
     */
    public void recycle(f1.b_2 byteBuffer) {
        ArrayDeque<f1.b_2> pool = (ArrayDeque<f1.b_2>) value;
        synchronized (pool) {
            // ArrayDeque has no locking of its own, so the deque is locked here just as in
            // acquire.
            if (pool.size() < 10)
                pool.offer(byteBuffer);
        }
    }

    /**
     * Keeps only keys that start with "google.c.a." plus the key "from"; for example {from,
     * google.c.a.e, gcm.n.title} yields {from, google.c.a.e}.
     */
    public Bundle filterCustomExtras() {
        Bundle extras = new Bundle((Bundle) value);
        for (String key : ((Bundle) value).keySet()) {
            // The loop walks the original's keys while removing from the copy, so the key set
            // being iterated is never modified.
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                extras.remove(key);
            }
        }
        return extras;
    }

    /**
     * Registers listener at most once; the wrapper is created and stored in the pair list while
     * the list is locked, and the remote registration happens after the lock is released.
     */
    public void addEventListener(r3.b_2 listener) {
        k0_2 measurement = (k0_2) value;
        ArrayList listeners = measurement.e;
        h0_2 wrapper;
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                // Duplicates are found with equals against the first element of each stored pair,
                // and a duplicate only logs a warning.
                if (listener.equals(((Pair) listeners.get(i)).first)) {
                    Log.w(measurement.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new h0_2(listener);
            listeners.add(new Pair(listener, wrapper));
        }
        // When measurement.h is present, registration is tried directly; on any of the listed
        // failures, or when it is null, control falls through to measurement.b, as the warning
        // text describes.
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException
                    | NetworkOnMainThreadException | NullPointerException | SecurityException
                    | UnsupportedOperationException e) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurement.b(new X_2(measurement, wrapper, 3));
    }

    @Override
    public Object create() {
        H.d_2 factory = (H.d_2) value;
        return new d1.h_2((u2.h_2) factory.b, (Pools.Pool) factory.c);
    }

    /**
     * Every Volley error, whatever its cause, is passed on as n(1) to the callback held in value.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ((c.b_2) value).n(1);
    }

    @Override
    public ClipData e() {
        return ((ContentInfo) value).getClip();
    }

    /**
     * Matches a result to the request at the head of fm.w; that entry is consumed even when its
     * fragment can no longer be found.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        E_2 fm = (E_2) value;
        d0.B_2 requestedFragment = (d0.B_2) fm.w.pollFirst();
        // An empty queue means no request is waiting, so the result is dropped with only a
        // warning.
        if (requestedFragment == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        H2.e_2 fragmentStore = fm.c;
        String who = requestedFragment.t;
        Fragment fragment = fragmentStore.q(who);
        // A fragment that is no longer in the store also drops the result with a warning, and
        // nothing is delivered.
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestedFragment.u, activityResult.getResultCode(), activityResult.getData());
    }

    @Override
    public DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) value, uri);
    }

    /**
     * The result is ignored and u is completed with null; trySetResult does nothing if the task
     * was already completed, so a repeated success is harmless.
     */
    @Override
    public void onSuccess(Object result) {
        ((d_2) value).u.trySetResult(null);
    }

    @Override
    public int i() {
        return ((ContentInfo) value).getFlags();
    }

    /**
     * Unlike the other methods, the Task it returns is not always the input task; some failures
     * are replaced, as described below.
     */
    @Override
    public Object then(Task task) {
        t_2 appSetClient = (t_2) value;
        // Successful and cancelled tasks, and failures that are not ApiException, pass through
        // unchanged.
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                int statusCode = ((ApiException) exception).getStatusCode();
                // Codes 43001, 43002, 43003 and API_NOT_CONNECTED replace the task with a fresh one
                // from appSetClient. Codes 43000 and TIMEOUT become failed tasks with a message, and
                // any other code returns the original task.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != CommonStatusCodes.API_NOT_CONNECTED) {
                    if (statusCode == 43000) {
                        return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if (statusCode == CommonStatusCodes.TIMEOUT) {
                        return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                } else {
                    task = ((H2.e_2) appSetClient.v).c();
                }
            }
        }
        return task;
    }

    @Override
    public ContentInfo l() {
        return (ContentInfo) value;
    }

    @Override
    public int m() {
        return ((ContentInfo) value).getSource();
    }

    /**
     * Whatever the error code, this calls stopLoading on the viewer that owns the CategoryCallback
     * held in value.
     */
    @Override
    public void n(int error) {
        ((WallpaperListViewer) ((CategoryCallback) value).owner).stopLoading();
    }

    /**
     * The two branches treat the name in opposite ways: kind 9 handles only an empty name, while
     * every other kind logs a warning for an empty name and forwards a non-empty one.
     */
    public void logEvent(String name, String variantName, Bundle bundle) {
        switch (kind) {
            // Kind 9 records an empty or null name as an "_err" event with origin "auto" and the
            // current time; a non-empty name throws IllegalStateException.
            case 9:
            Z0_2 client = (Z0_2)value;
            if (TextUtils.isEmpty(name)) {
                client.A("auto", "_err", bundle, true, true, System.currentTimeMillis());
            } else {
                throw new IllegalStateException("Unexpected call on client side");
            }
            break;
            // With an empty name, variantName is written to the state's log only when service.E is
            // present; otherwise a v0_2 carrying all three arguments is passed to service.h().B.
            default:
                R1_2 service = (R1_2)value;
                if (TextUtils.isEmpty(name)) {
                    t0_2 state = service.E;
                    if (state != null) {
                        Z log = state.B;
                        t0_2.j(log);
                        log.y.f(variantName, "AppId not known when logging event");
                    }
                } else {
                    service.h().B(new v0_2(this, name, variantName, bundle));
                }
                break;
        }

    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        switch (kind) {
            case 28: {
                // Kind 28 wraps the Uri-to-ParcelFileDescriptor loader from the multi-factory
                // together with the stored Resources.
                ModelLoader fileDescriptorLoader = multiFactory.build(Uri.class, ParcelFileDescriptor.class);
                return new ResourceLoader((Resources) value, fileDescriptorLoader);
            }
            default:
                // Other kinds act as the UriLoader's LocalUriFetcherFactory, so build(Uri)
                // supplies the loader's fetchers.
                return new UriLoader(this);
        }
    }

    @Override
    public void teardown() {
    }

    /**
     * The text after the last dot is looked up in each MimeTypeFile of value in order, and the
     * first non-null type wins; for example "a.tar.gz" is looked up as "gz".
     */
    public String getMimeTypeForFile(File file) {
        String fname = file.getName();
        synchronized (this) {
            int dot = fname.lastIndexOf(".");
            // No dot, or a name ending in a dot such as "file.", gives application/octet-stream
            // without searching.
            if (dot < 0)
                return "application/octet-stream";
            String ext = fname.substring(dot + 1);
            if (ext.length() == 0)
                return "application/octet-stream";
            // Null slots in the array are skipped, and if no file knows the extension the result
            // is application/octet-stream.
            for (int i = 0; i < ((MimeTypeFile[]) value).length; i++) {
                MimeTypeFile dt = ((MimeTypeFile[]) value)[i];
                if (dt != null) {
                    MimeTypeEntry entry = dt.getMimeTypeEntry(ext);
                    String type = entry != null ? entry.getMIMEType() : null;
                    if (type != null)
                        return type;
                }
            }
            return "application/octet-stream";
        }
    }

    /**
     * Kotlin treats the raw result passed to resumeWith as a successful value, while createFailure
     * wraps the exception so the suspended caller throws it.
     */
    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        // An exception takes precedence over everything else. Without one, a cancelled task
        // cancels the continuation; otherwise the task's result resumes it.
        if (exception == null) {
            if (task.isCanceled()) {
                ((CancellableContinuation) value).cancel(null);
            } else {
                ((CancellableContinuation) value).resumeWith(task.getResult());
            }
        } else {
            ((CancellableContinuation) value).resumeWith(ResultKt.createFailure(exception));
        }
    }

    @Override
    public String toString() {
        // Kinds 11 and 22 have their own formats; every other kind uses Object's default form.
        switch (kind) {
            case 11: return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            // Each parameter is written as "; key=value" in the Hashtable's own key order; for
            // example key name with value a b gives ; name="a b", and an empty value gives ; name=
            // unquoted.
            case 22:
                StringBuffer buf = new StringBuffer();
                Hashtable param = (Hashtable) this.value;
                // The 16 characters per parameter is only an initial size estimate, and the buffer
                // still grows as needed.
                buf.ensureCapacity(param.size() * 16);
                Enumeration keys = param.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    buf.append("; ");
                    buf.append(key);
                    buf.append('=');
                    String value = (String) param.get(key);
                /* Check if the parameter needs to be quoted.
                 * If all characters are legal "token" characters, then
                 * it does not need to be quoted.
                 */
                    int vlen = value.length();
                    boolean needQuoting = false;
                    // A single character outside the token set is enough to quote the whole value,
                    // and the scan stops at that character.
                    for (int i = 0; i < vlen && !needQuoting; i++) {
                        char c = value.charAt(i);
                        if (!ObjectAdapter.isTokenChar(c))
                            needQuoting = true;
                    }
                    if (needQuoting) {
                        StringBuffer vbuf = new StringBuffer();
                        vbuf.ensureCapacity((int) (vlen * 1.5));
                        vbuf.append('"');
                        // Only backslash and double quote are escaped, each with a leading
                        // backslash, so a"b becomes "a\"b".
                        for (int open = 0; open < vlen; open++) {
                            char c = value.charAt(open);
                            if (c == '\\' || c == '"')
                                vbuf.append('\\');
                            vbuf.append(c);
                        }
                        vbuf.append('"');
                        value = vbuf.toString();
                    }
                    buf.append(value);
                }
                return buf.toString();
            default: return super.toString();
        }
    }

    /**
     * Gets the {@code boolean} value of {@code key} from the {@code notificationParams}.
     */
    public boolean getBooleanParam(String key) {
        // "1" or any letter case of "true" gives true; a missing key gives null, and
        // parseBoolean(null) is false.
        String value = getParam(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Gets the {@code int} value of {@code key} from the {@code notificationParams}.
     */
    public Integer getIntegerParam(String key) {
        final String theValue = getParam(key);
        // A missing or empty value returns null silently; only text that does not parse, such as
        // "12a", is logged.
        if (TextUtils.isEmpty(theValue)) {
            return null;
        }
        try {
            return Integer.parseInt(theValue);
        } catch (NumberFormatException e) {
            Log.w(
                    "NotificationParams",
                    "Couldn't parse value of "
                            + stripGcmPrefix(key)
                            + "("
                            + theValue
                            + ") into an int");
            return null;
        }
    }

    /**
     * Gets the {@link JSONArray} value of {@code key} from the {@code notificationParams}.
     */
    public JSONArray getJsonArrayParam(String key) {
        final String theValue = getParam(key);
        // As in getIntegerParam, only malformed JSON is logged, and a missing or empty value
        // returns null silently.
        if (TextUtils.isEmpty(theValue)) {
            return null;
        }
        try {
            return new JSONArray(theValue);
        } catch (JSONException e) {
            Log.w(
                    "NotificationParams",
                    "Malformed JSON for key "
                            + stripGcmPrefix(key)
                            + ": "
                            + theValue
                            + ", falling back to default");
            return null;
        }
    }

    public String getLocalizedText(Resources resources, String packageName, String intentAction) {
        // Checks if {@code notificationParams} contains the message directly as in
        // "gcm.n.body":"something".
        final String text = getParam(intentAction);
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        // Otherwise, checks if the arg for the key in "gcm.n.body_loc_args" matches a resource
        // string with the name in "gcm.n.body_loc_key".
        final String resourceName = getParam(intentAction + "_loc_key");
        if (TextUtils.isEmpty(resourceName)) {
            return null;
        }
        // getIdentifier returns 0 when packageName has no string resource of that name.
        int resId = resources.getIdentifier(resourceName, "string", packageName);
        if (resId == 0) {
            Log.w(
                    "NotificationParams",
                    stripGcmPrefix(intentAction + "_loc_key")
                            + " resource not found: "
                            + intentAction
                            + " Default value will be used.");
            return null;
        }

        // Each JSON element becomes a string through optString; for example ["x", 3] becomes the
        // arguments "x" and "3".
        String[] argsArray = null;
        final JSONArray args = getJsonArrayParam(intentAction + "_loc_args");
        if (args != null) {
            argsArray = new String[args.length()];
            for (int i = 0; i < argsArray.length; i++) {
                argsArray[i] = args.optString(i);
            }
        }
        if (argsArray == null) {
            // Without args the resource string is returned unformatted, so any format specifiers
            // in it stay as written.
            return resources.getString(resId);
        } else {
            try {
                return resources.getString(resId, (Object[]) argsArray);
            } catch (MissingFormatArgumentException e) {
                Log.w(
                        "NotificationParams",
                        "Missing format argument for "
                                + stripGcmPrefix(intentAction)
                                + ": "
                                + Arrays.toString(argsArray)
                                + " Default value will be used.",
                        e);
                return null;
            }
        }
    }

    /**
     * The long prefix is tried only when the short key is missing: if "gcm.n.body" is absent but
     * "gcm.notification.body" is present, the latter is read; otherwise the key is read as given,
     * and Bundle.getString yields null when it is absent or not a String.
     */
    public String getParam(String key) {
        if (!((Bundle) value).containsKey(key) && key.startsWith("gcm.n.")) {
            String newKey = !key.startsWith("gcm.n.") ? key : key.replace("gcm.n.", "gcm.notification.");
            if (((Bundle) value).containsKey(newKey)) key = newKey;
        }
        return ((Bundle) value).getString(key);
    }

    /**
     * Reuses a pooled buffer when there is one and otherwise allocates a new f1.b_2, so the result
     * is never null; only the poll is locked, and allocation happens outside the lock.
     */
    public f1.b_2 acquire() {
        ArrayDeque<f1.b_2> pool = (ArrayDeque<f1.b_2>) value;
        f1.b_2 buf;
        synchronized (pool) {
            buf = pool.poll();
        }
        return buf != null ? buf : new f1.b_2();
    }
}

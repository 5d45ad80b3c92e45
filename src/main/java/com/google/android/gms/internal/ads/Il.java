/*
 * Forwards an ad load result to g. A failure goes through Jl.d4 to g.e4 with f. A success goes to
 * g.Z3 with e and f, cast to Nc when d is 0 and to Sc otherwise.
 */
package com.google.android.gms.internal.ads;

import ads.LoadCallback;
import ads.LoadError;

public final class Il extends LoadCallback {
    public final int d;
    public final String e;
    public final String f;
    public final Jl g;

    public Il(Jl jl, String first, String second, int i) {
        this.d = i;
        this.e = first;
        this.f = second;
        this.g = jl;
    }

    @Override // ads.LoadCallback
    public final void onFailedToLoad(LoadError error) {
        // Both branches make the same call, so d makes no difference on failure.
        switch (d) {
            case 0:
                g.e4(Jl.d4(error), f);
                return;
            default:
                g.e4(Jl.d4(error), f);
                return;
        }
    }

    @Override // ads.LoadCallback
    public final void onLoaded(Object obj) {
        switch (d) {
            case 0:
                Nc nc = (Nc) obj;
                g.Z3(e, f, nc);
                return;
            default:
                Sc sc = (Sc) obj;
                g.Z3(e, f, sc);
                return;
        }
    }
}

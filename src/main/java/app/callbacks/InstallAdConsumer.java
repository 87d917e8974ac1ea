/*
 * Callback that ignores its argument and, through the held activity, calls the install dialog's
 * a(), then the disposable's d(), then showInstallAd().
 */
package app.callbacks;

import dev.galrolor.miband_watchface.WatchFaceActivity.ActivityHolder;

import k.e.a.d.d_2;

public final class InstallAdConsumer implements d_2 {

    public final ActivityHolder owner;

    public InstallAdConsumer(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void d(Object bytes) {
        owner.activity.newInstallDialog.a();
        owner.activity.disposable.d();
        owner.activity.showInstallAd();
    }
}

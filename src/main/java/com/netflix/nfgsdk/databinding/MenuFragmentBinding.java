package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.profiles_gate.ProfileView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;

import views.EntryAdapter;
import views.LoginCallbackAdapter;

public final class MenuFragmentBinding implements ViewBinding {
    public final EntryAdapter navBar;
    public final NetflixImageView avatarImage;
    public final NetflixTextButton editButton;
    public final NetflixTextButton exitButton;
    public final ConstraintLayout menuLayout;
    public final NetflixTextButton primaryButton;
    public final NetflixTextButton secondaryButton;
    public final LoginCallbackAdapter contentPanel;
    public final NetflixTextButton cancelButton;
    public final ComposeView composeHost;
    public final NetflixTextButton confirmButton;
    public final ProfileView profilePicker;
    public final View divider;
    public final View rootView;
    public static char[] decodeTable;

    public static String decodeString(String str) {
        int idx = 0;
        int hash = 3;
        char[] res;
        // The XOR table is built once and shared by all calls.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            while (idx < 32767) {
                hash = (hash + (hash ^ idx) + 92) % 63;
                decodeTable[idx] = (char) hash;
                idx++;
            }
        }
        res = new char[str.length()];
        char[] input = str.toCharArray();
        int pos = 0;
        while (pos < str.length()) {
            res[pos] += (char) (decodeTable[pos] ^ input[pos]);
            pos++;
        }
        return new String(res);
    }

    public MenuFragmentBinding(View rootView, EntryAdapter navBar, NetflixTextButton primaryButton, LoginCallbackAdapter contentPanel, NetflixImageView avatarImage, NetflixTextButton secondaryButton, ComposeView composeHost, NetflixTextButton cancelButton, NetflixTextButton confirmButton, View divider, ConstraintLayout menuLayout, ProfileView profilePicker, NetflixTextButton editButton, NetflixTextButton exitButton) {
        this.rootView = rootView;
        this.navBar = navBar;
        this.primaryButton = primaryButton;
        this.contentPanel = contentPanel;
        this.avatarImage = avatarImage;
        this.secondaryButton = secondaryButton;
        this.composeHost = composeHost;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.menuLayout = menuLayout;
        this.profilePicker = profilePicker;
        this.editButton = editButton;
        this.exitButton = exitButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

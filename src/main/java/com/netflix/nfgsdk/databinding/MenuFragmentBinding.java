/*
 * Looks up the menu screen's views by ID under one root view and keeps them as final fields, so
 * callers can reach each view without searching again. bind passes the root to the private
 * constructor, which resolves every field once, and two nested holders group the views of the
 * about-device row and the achievements row. A separate static decodeString transforms a string by
 * XORing each character with an entry from a shared table.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.profiles_gate.ProfileView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/** View binding of layout/menu_fragment, written by hand (no generator runs here): the views that MenuFragment reads. */
public final class MenuFragmentBinding implements ViewBinding {
    /** The about-device rows of the menu. */
    public static final class AboutDevice {
        public final TextView deviceEsn;
        public final TextView gameAppVersion;
        public final TextView ngpUserVer;

        AboutDevice(View root) {
            this.deviceEsn = root.findViewById(R.id.device_esn);
            this.gameAppVersion = root.findViewById(R.id.game_app_version);
            this.ngpUserVer = root.findViewById(R.id.ngp_user_ver);
        }
    }

    /** The achievements row: its root and the earned-over-total count. */
    public static final class AchievementCountGroup {
        public final View root;
        public final TextView achievementCount;

        AchievementCountGroup(View root) {
            this.root = root;
            this.achievementCount = root.findViewById(R.id.achievement_count);
        }
    }

    public final AboutDevice aboutDevice;
    public final NetflixTextButton accountSettings;
    public final AchievementCountGroup achievementCountGroup;
    public final NetflixImageView closeButton;
    public final NetflixTextButton communityGuidelinesSettings;
    public final ComposeView gameDiscoveryPage;
    public final NetflixTextButton helpSettings;
    public final NetflixTextButton manageGameHandleButton;
    public final LinearLayout menuItemsContainer;
    public final ProfileView profileView;
    public final NetflixTextButton signOutSetting;
    public final NetflixTextButton switchProfileButton;
    public final View rootView;
    /**
     * Filled on the first decodeString call and reused after that. It has 32767 entries, so an
     * input longer than that would index past its end.
     */
    public static char[] decodeTable;

    public static String decodeString(String str) {
        int idx = 0;
        int hash = 3;
        char[] res;
        // The XOR table is built once and shared by all calls.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            while (idx < 32767) {
                // The sum is never negative, so each entry lies in 0..62, and XOR with it changes
                // only the low six bits of a character. Each entry depends on the one before, so
                // the table must be filled in index order.
                hash = (hash + (hash ^ idx) + 92) % 63;
                decodeTable[idx] = (char) hash;
                idx++;
            }
        }
        res = new char[str.length()];
        char[] input = str.toCharArray();
        int pos = 0;
        while (pos < str.length()) {
            // res starts zeroed, so += acts as plain assignment. XOR undoes itself, so running
            // decodeString on its own output gives back the original string.
            res[pos] += (char) (decodeTable[pos] ^ input[pos]);
            pos++;
        }
        return new String(res);
    }

    private MenuFragmentBinding(View rootView) {
        this.rootView = rootView;
        // The nested constructors call findViewById on the about_device and
        // achievement_count_group views, so bind throws NullPointerException if the layout lacks
        // either one. Other fields are left null when their ID is absent.
        this.aboutDevice = new AboutDevice(rootView.findViewById(R.id.about_device));
        this.accountSettings = rootView.findViewById(R.id.account_settings);
        this.achievementCountGroup = new AchievementCountGroup(rootView.findViewById(R.id.achievement_count_group));
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.communityGuidelinesSettings = rootView.findViewById(R.id.community_guidelines_settings);
        this.gameDiscoveryPage = rootView.findViewById(R.id.game_discovery_page);
        this.helpSettings = rootView.findViewById(R.id.help_settings);
        this.manageGameHandleButton = rootView.findViewById(R.id.manage_game_handle_button);
        this.menuItemsContainer = rootView.findViewById(R.id.menu_items_container);
        this.profileView = rootView.findViewById(R.id.profile_view);
        this.signOutSetting = rootView.findViewById(R.id.sign_out_setting);
        this.switchProfileButton = rootView.findViewById(R.id.switch_profile_button);
    }

    /**
     * Does not inflate anything: the caller passes an already inflated root, and each call makes a
     * new binding with fresh lookups.
     */
    public static MenuFragmentBinding bind(View rootView) {
        return new MenuFragmentBinding(rootView);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/** View binding of layout/recaptcha_disclaimer, written by hand (no generator runs here): the views that its callers read. */
public final class PlayerEntry implements ViewBinding {
  private final LinearLayout rootView;
  public final NetflixTextButton learnMoreButton;
  public final NetflixTextView disclosureText;

  private PlayerEntry(LinearLayout rootView) {
    this.rootView = rootView;
    this.learnMoreButton = rootView.findViewById(R.id.learn_more_button);
    this.disclosureText = rootView.findViewById(R.id.disclosure_text);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout into parent, whose children its views become. */
  public static PlayerEntry inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.recaptcha_disclaimer, parent, true);
    return new PlayerEntry((LinearLayout) parent);
  }
}

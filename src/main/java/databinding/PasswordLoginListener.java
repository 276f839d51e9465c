package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

/** View binding of layout/country_flag_picker, written by hand (no generator runs here): the views that its callers read. */
public final class PasswordLoginListener implements ViewBinding {
  private final ViewGroup rootView;
  public final NetflixImageView flagImage;

  private PasswordLoginListener(ViewGroup rootView) {
    this.rootView = rootView;
    this.flagImage = rootView.findViewById(R.id.flag_image);
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }

  /** Inflates the layout into parent, whose children its views become. */
  public static PasswordLoginListener inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.country_flag_picker, parent, true);
    return new PasswordLoginListener(parent);
  }
}

package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.netflix.nfgsdk.R;

/** View binding of layout/list_item_country_selector_takeover, written by hand (no generator runs here): the views that its callers read. */
public final class NodeValueAdapter implements ViewBinding {
  private final View rootView;
  public final TextView countryNameText;
  public final TextView currentLocationLabel;

  private NodeValueAdapter(View rootView) {
    this.rootView = rootView;
    this.countryNameText = rootView.findViewById(R.id.country_name_text);
    this.currentLocationLabel = rootView.findViewById(R.id.current_location_label);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NodeValueAdapter bind(View rootView) {
    return new NodeValueAdapter(rootView);
  }
}

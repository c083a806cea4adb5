package maputil;

import com.galvedex.busrogwangju.R;
import com.naver.maps.map.overlay.OverlayImage;

/**
 * Marker images shared by the map screens.
 */
public class MapIcons {
    /** The plain stop marker. */
    public static final OverlayImage BASE_ICON = OverlayImage.fromResource(R.drawable.icon_map_marker);
}

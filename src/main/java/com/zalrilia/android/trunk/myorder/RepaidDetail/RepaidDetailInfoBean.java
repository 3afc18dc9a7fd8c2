package com.zalrilia.android.trunk.myorder.RepaidDetail;

import com.zalrilia.android.trunk.myorder.DetailsOfRestitutionData;

/**
 * Same endpoint and shape as DetailsOfRestitutionData.
 */
public class RepaidDetailInfoBean extends DetailsOfRestitutionData {
}

package com.zalrilia.android.trunk.home;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.PageData;
import com.zalrilia.android.trunk.home.beans.GoodsNew;

/**
 * A page of the goods of one class (class "0": the hot goods).
 */
public class HotRentData extends BaseResponse<HotRentData.Data> {

    /**
     * Adds nothing to PageData. It only fixes the element type to GoodsNew.
     */
    public static class Data extends PageData<GoodsNew> {
    }
}

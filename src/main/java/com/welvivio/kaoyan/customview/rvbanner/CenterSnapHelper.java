package com.welvivio.kaoyan.customview.rvbanner;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Stops a flung horizontal list with the nearest item centred (the mock-exam banner).
 */
public class CenterSnapHelper extends LinearSnapHelper {
}

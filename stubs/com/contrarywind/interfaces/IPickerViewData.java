// Stand-in for the contrarywind wheelview library (not served by Maven Central): an item that tells
// the picker the text to show for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

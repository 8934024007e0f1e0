/*
 * Answers the data-binding library's lookups for this module. No view or layout is ever matched,
 * and binding ids are turned into names through a fixed table. Through collectDependencies the
 * lookups are passed on to the base adapters' mapper.
 */
package valretro.in.org.cris.com.valretro;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of the valretro module: it has binding ids (BR) but no layouts, so it
 * builds no binding and knows no layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // null for any layout id: this mapper has no binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 for every tag, since no layout of this module is known.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 27 is not in the table and gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency, so lookups this mapper cannot answer can go on to the base adapters'
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Names by binding id: 0 is "_all" and 1 to 27 are in alphabetical order. The capacity of 28
     * fits them all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "addressLine1");
      sKeys.put(3, "addressLine2");
      sKeys.put(4, "alert");
      sKeys.put(5, "alertMessage");
      sKeys.put(6, "allowSfFlag");
      sKeys.put(7, "notificationData");
      sKeys.put(8, "passBook");
      sKeys.put(9, "passOutput");
      sKeys.put(10, "pinCode");
      sKeys.put(11, "showTransferTicket");
      sKeys.put(12, "ssTicket");
      sKeys.put(13, "state");
      sKeys.put(14, "ticket");
      sKeys.put(15, "ticketType");
      sKeys.put(16, "tickets");
      sKeys.put(17, "titleNeeded");
      sKeys.put(18, "townCity");
      sKeys.put(19, "trainDetails");
      sKeys.put(20, "trains");
      sKeys.put(21, "transaction");
      sKeys.put(22, "uPass");
      sKeys.put(23, "validFrom");
      sKeys.put(24, "validUpto");
      sKeys.put(25, "validityDuration");
      sKeys.put(26, "viewModel");
      sKeys.put(27, "visible");
    }
  }
}

/*
 * Filter bar for a goods search that keeps a single SearchGoodsQueryParam and rewrites it from two
 * switches, four single-choice sort buttons and a low/high price pair. Switch changes, sort clicks
 * and the keyboard's done action on either price field update the param and pass that same object
 * to the registered FilterChangedListener. Typing in a price field only updates the range
 * silently, so the listener sees the new prices at the next notification. The sort buttons act as
 * a radio group: selecting one clears the previous choice, which is found from the param's current
 * sort type, and a repeat click on price flips its direction.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.SearchGoodsQueryParam;

public class SearchGoodsFilterView extends FrameLayout implements View.OnClickListener,
    AdvancedSwitchButton.OnCheckedChangeListener, TextWatcher {
  /**
   * The one query object every control writes into; listeners and getGoodsQueryParam receive this
   * same instance.
   */
  private SearchGoodsQueryParam mQueryParam;

  private AdvancedSwitchButton mButtonCoupon;
  private AdvancedSwitchButton mButtonTmall;
  private TextView mButtonNewest;
  private TextView mButtonSales;
  private TextView mButtonCouponValue;
  private TextView mButtonPrice;
  /**
   * Remembered price direction, where false means descending with a down arrow. It survives a
   * switch to another sort, so returning to price reuses the last direction.
   */
  private boolean mButtonPriceAsc;

  private EditText mEditPriceLow;
  private EditText mEditPriceHigh;

  private Drawable mDrawableBlackUp;
  private Drawable mDrawableBlackDown;
  private Drawable mDrawableRedUp;
  private Drawable mDrawableRedDown;

  /**
   * May be null; changes then still update the query param, but no one is told.
   */
  private FilterChangedListener mListener;

  public SearchGoodsFilterView(@NonNull Context context) {
    this(context, null);
  }

  public SearchGoodsFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchGoodsFilterView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflating with this view as root attaches the layout directly to this FrameLayout, and the
    // lookups below search that hierarchy.
    final View view = inflater.inflate(R.layout.widget_search_goods_filter_view, this);

    // State "Coupon"
    mButtonCoupon = (AdvancedSwitchButton) view.findViewById(R.id.search_goods_filter_button_coupon);
    mButtonCoupon.setOnCheckedChangeListener(this);
    FrameLayout couponContainer = (FrameLayout) view.findViewById(R.id.search_goods_filter_button_coupon_layout);
    // The whole container is the hit area, so a click anywhere on it toggles the switch.
    couponContainer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        mButtonCoupon.toggle();
      }
    });

    // State "Tmall"
    mButtonTmall = (AdvancedSwitchButton) view.findViewById(R.id.search_goods_filter_button_tmall);
    mButtonTmall.setOnCheckedChangeListener(this);
    FrameLayout tmallContainer = (FrameLayout) view.findViewById(R.id.search_goods_filter_button_tmall_layout);
    tmallContainer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        mButtonTmall.toggle();
      }
    });

    // State "Newest"
    mButtonNewest = (TextView) view.findViewById(R.id.search_goods_filter_button_newest);
    mButtonNewest.setOnClickListener(this);
    // Newest starts out highlighted as the initial sort choice.
    mButtonNewest.setSelected(true);

    // State "Sales"
    mButtonSales = (TextView) view.findViewById(R.id.search_goods_filter_button_sales);
    mButtonSales.setOnClickListener(this);

    // State "Coupon Value"
    mButtonCouponValue = (TextView) view.findViewById(R.id.search_goods_filter_button_couponvalue);
    mButtonCouponValue.setOnClickListener(this);

    // State "Price"
    mButtonPrice = (TextView) view.findViewById(R.id.search_goods_filter_button_price);
    mButtonPrice.setOnClickListener(this);
    mButtonPriceAsc = false;

    // State "Low & High Price Range"
    mEditPriceLow = (EditText) view.findViewById(R.id.search_goods_filter_edit_price_low);
    // Every edit re-parses the range without notifying; see afterTextChanged.
    mEditPriceLow.addTextChangedListener(this);

    mEditPriceHigh = (EditText) view.findViewById(R.id.search_goods_filter_edit_price_high);
    mEditPriceHigh.addTextChangedListener(this);

    // Arrow images for "Price"
    mDrawableBlackUp = context.getResources().getDrawable(R.drawable.filter_arrow_black_up);
    // setCompoundDrawables draws a drawable only if its bounds are already set, so each arrow is
    // sized once here to its intrinsic size.
    mDrawableBlackUp.setBounds(0, 0, mDrawableBlackUp.getIntrinsicWidth(), mDrawableBlackUp
        .getIntrinsicHeight());
    mDrawableBlackDown = context.getResources().getDrawable(R.drawable.filter_arrow_black_down);
    mDrawableBlackDown.setBounds(0, 0, mDrawableBlackDown.getIntrinsicWidth(), mDrawableBlackDown
        .getIntrinsicHeight());
    mDrawableRedUp = context.getResources().getDrawable(R.drawable.filter_arrow_red_up);
    mDrawableRedUp.setBounds(0, 0, mDrawableRedUp.getIntrinsicWidth(), mDrawableRedUp
        .getIntrinsicHeight());
    mDrawableRedDown = context.getResources().getDrawable(R.drawable.filter_arrow_red_down);
    mDrawableRedDown.setBounds(0, 0, mDrawableRedDown.getIntrinsicWidth(), mDrawableRedDown
        .getIntrinsicHeight());

    // The done action commits the range and notifies the listener. Returning true consumes the
    // action; any other action falls through to default handling.
    mEditPriceLow.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          goQueryPriceRange(true);

          return true;
        }

        return false;
      }
    });

    mEditPriceHigh.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          goQueryPriceRange(true);

          return true;
        }

        return false;
      }
    });

    mQueryParam = new SearchGoodsQueryParam();
  }

  @Override
  public void onClick(View view) {
    // Only the four sort buttons arrive here; the coupon and Tmall switches report through
    // onCheckedChanged instead.
    switch (view.getId()) {
      case R.id.search_goods_filter_button_couponvalue:
        onClickButtonCouponValue();
        break;
      case R.id.search_goods_filter_button_newest:
        onClickButtonNewest();
        break;
      case R.id.search_goods_filter_button_price:
        onClickButtonPrice();
        break;
      case R.id.search_goods_filter_button_sales:
        onClickButtonSales();
        break;
    }
  }

  /**
   * Blank or unparsable text keeps the default, 0 for low and Float.MAX_VALUE for high. Reversed
   * numbers are swapped, so low "50" and high "20" store priceLow 20 and priceHigh 50. Low "50"
   * with high blank gives 50 to Float.MAX_VALUE. needNotifyState decides whether the listener is
   * called.
   */
  private void goQueryPriceRange(boolean needNotifyState) {
    String lowText = mEditPriceLow.getText().toString().trim();
    String highText = mEditPriceHigh.getText().toString().trim();

    float low = 0;
    float high = Float.MAX_VALUE;

    if (!lowText.isEmpty()) {
      try {
        low = Float.parseFloat(lowText);
      } catch (NumberFormatException ignored) {
      }
    }
    if (!highText.isEmpty()) {
      try {
        high = Float.parseFloat(highText);
      } catch (NumberFormatException ignored) {
      }
    }

    if (low > high) {
      mQueryParam.setPriceLow(high);
      mQueryParam.setPriceHigh(low);
    } else {
      mQueryParam.setPriceLow(low);
      mQueryParam.setPriceHigh(high);
    }

    if (needNotifyState) {
      notifyStateChanged();
    }
  }

  /**
   * Clicking the sort that is already active does nothing. Otherwise the new button is selected,
   * the old one is cleared using the previous sort type, the param is updated and the listener is
   * notified.
   */
  private void onClickButtonNewest() {
    SearchGoodsQueryParam.SortType oldType = mQueryParam.getSortType();
    if (oldType != SearchGoodsQueryParam.SortType.NEWEST) {
      // select & release
      mButtonNewest.setSelected(true);
      refreshSingleChoiceState(oldType);

      mQueryParam.setSortType(SearchGoodsQueryParam.SortType.NEWEST);

      notifyStateChanged();
    }
  }

  /**
   * Follows the same select, clear, update and notify steps as the newest button, for the sales
   * sort.
   */
  private void onClickButtonSales() {
    SearchGoodsQueryParam.SortType oldType = mQueryParam.getSortType();
    if (oldType != SearchGoodsQueryParam.SortType.SALES) {
      // select & release
      mButtonSales.setSelected(true);
      refreshSingleChoiceState(oldType);

      mQueryParam.setSortType(SearchGoodsQueryParam.SortType.SALES);

      notifyStateChanged();
    }
  }

  /**
   * Same steps again, for sorting by coupon value.
   */
  private void onClickButtonCouponValue() {
    SearchGoodsQueryParam.SortType oldType = mQueryParam.getSortType();
    if (oldType != SearchGoodsQueryParam.SortType.COUPONVALUE) {
      // select & release
      mButtonCouponValue.setSelected(true);
      refreshSingleChoiceState(oldType);

      mQueryParam.setSortType(SearchGoodsQueryParam.SortType.COUPONVALUE);

      notifyStateChanged();
    }

  }

  /**
   * Unlike the other sort buttons, a repeat click here matters: it flips mButtonPriceAsc. Arriving
   * from another sort keeps the stored direction, so the first selection is descending with a red
   * down arrow, and a second click makes it ascending with a red up arrow. Every click writes both
   * sort type and direction and notifies the listener.
   */
  private void onClickButtonPrice() {
    SearchGoodsQueryParam.SortType oldType = mQueryParam.getSortType();
    if (oldType == SearchGoodsQueryParam.SortType.PRICE) {
      // already selected
      mButtonPriceAsc = !mButtonPriceAsc;
    } else {
      // select button
      mButtonPrice.setSelected(true);
      refreshSingleChoiceState(oldType);
    }
    if (mButtonPriceAsc) {
      mButtonPrice.setCompoundDrawables(null, null, mDrawableRedUp, null);
    } else {
      mButtonPrice.setCompoundDrawables(null, null, mDrawableRedDown, null);
    }

    mQueryParam.setSortType(SearchGoodsQueryParam.SortType.PRICE);
    mQueryParam.setSortAsc(mButtonPriceAsc);

    notifyStateChanged();
  }

  /**
   * Refresh State of Single Choice Buttons ("newest", "price asc/desc", "sales",
   * "couponvalue")
   */
  private void refreshSingleChoiceState(SearchGoodsQueryParam.SortType oldType) {
    // Clears the highlight of the previously active button. For price, the arrow turns black but
    // keeps its direction, so a later return shows that same direction in red.
    switch (oldType) {
      case NEWEST:
        mButtonNewest.setSelected(false);
        break;
      case PRICE:
        if (mButtonPriceAsc) {
          mButtonPrice.setCompoundDrawables(null, null, mDrawableBlackUp, null);
        } else {
          mButtonPrice.setCompoundDrawables(null, null, mDrawableBlackDown, null);
        }
        mButtonPrice.setSelected(false);
        break;
      case SALES:
        mButtonSales.setSelected(false);
        break;
      case COUPONVALUE:
        mButtonCouponValue.setSelected(false);
        break;
    }
  }

  /**
   * Hands out the live query object, so a listener that keeps the reference will also see later
   * edits.
   */
  private void notifyStateChanged() {
    if (mListener != null) {
      mListener.onFilterChanged(mQueryParam);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Keeps the range current on each keystroke, so the next sort, switch or done notification
    // already carries the typed prices.
    goQueryPriceRange(false);
  }

  @Override
  public void onCheckedChanged(AdvancedSwitchButton buttonView, boolean isChecked) {
    // Each switch maps to its own flag on the query param and notifies at once.
    switch (buttonView.getId()) {
      case R.id.search_goods_filter_button_coupon:
        mQueryParam.setCouponEnable(isChecked);
        notifyStateChanged();
        break;
      case R.id.search_goods_filter_button_tmall:
        mQueryParam.setTmallEnabled(isChecked);
        notifyStateChanged();
        break;
    }
  }

  public void setFilterChangedListener(FilterChangedListener listener) {
    mListener = listener;
  }

  /**
   * Returns the live param, which the view keeps updating as the user changes filters.
   */
  public SearchGoodsQueryParam getGoodsQueryParam() {
    return mQueryParam;
  }

  public interface FilterChangedListener {
    void onFilterChanged(SearchGoodsQueryParam queryParam);
  }
}

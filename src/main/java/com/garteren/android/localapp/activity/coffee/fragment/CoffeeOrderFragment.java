/*
 * Shows a grid of coffees passed in through the fragment arguments and builds an order as the user
 * taps them. Each tap adds one to that coffee's count in a shared map, recomputes the total and
 * updates a horizontal strip with one text view per coffee, with " + " labels between them.
 * Clearing empties the map and the strip. Paying turns the map into OrderBasket items and hands
 * them to the registered listener. The fragment must be created with newInstance, because
 * onViewCreated reads the coffee list from the arguments.
 */
package com.garteren.android.localapp.activity.coffee.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.coffee.fragment.adapter.CoffeeAdapter;
import com.garteren.android.localapp.data.Coffee;
import com.garteren.android.localapp.data.OrderBasket;
import com.garteren.android.localapp.databinding.FragmentCofeeOrderBinding;
import com.garteren.android.localapp.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CoffeeOrderFragment extends Fragment {
    private FragmentCofeeOrderBinding binding;
    private static final String ARG_COFFEE_LIST = "arg_coffee_list";

    /**
     * Same list the adapter displays, so a grid position indexes straight into it; null until
     * onViewCreated runs.
     */
    private List<Coffee> coffees;
    /**
     * Coffee to quantity ordered; addNewCoffee, clearOrder and payOrder all share this map, and
     * its keys also serve as view tags in the strip.
     */
    private final Map<Coffee, Integer> orderItems = new HashMap<>();

    RecyclerView coffeeGrid;

    HorizontalScrollView orderScroll;
    LinearLayout orderContent;
    TextSwitcher sumText;
    ImageButton clearButton;
    Button paymentButton;

    private OnOrderReadyListener onOrderReadyListener;

    public CoffeeOrderFragment() {
        // The lambda reads coffees only when a tap arrives, so taps work only after onViewCreated
        // has filled the list.
        OnItemGridTouchListener = new RecyclerItemClickListener(getContext(), (view, position) -> {
            addNewCoffee(coffees.get(position));
        });
    }

    private final RecyclerView.OnItemTouchListener OnItemGridTouchListener;

    private void addNewCoffee(Coffee coffee) {
        // First tap stores 1, later taps add one to the stored count.
        orderItems.put(coffee, orderItems.get(coffee) == null ? 1 : orderItems.get(coffee) +1);

        // Total is rebuilt from the whole map on every tap: Latte x2 at 150 plus Mocha x1 at 200
        // gives 500.
        Integer sum = 0;
        for (Map.Entry<Coffee, Integer> entry : orderItems.entrySet()) {
            System.out.println(entry.getKey().getName() + "/" + entry.getValue());
            sum=sum+entry.getKey().getPrice()*entry.getValue();
        }
        sumText.setText(String.valueOf(sum));
        displayText(coffee, orderItems.get(coffee));
        // Any tap means the order is non-empty, so payment is enabled again after a clear.
        paymentButton.setClickable(true);
        paymentButton.setBackgroundColor(getResources().getColor(R.color.alert_message_color));
    }

    /**
     * Separator label placed between two coffee entries in the strip.
     */
    private void displayPlus() {
        TextView plusTextView = new TextView(getContext());
        plusTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        plusTextView.setTextColor(ContextCompat.getColor(plusTextView.getContext(), R.color.red));
        plusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        plusTextView.setText(" + ");
        orderContent.addView(plusTextView);
    }

    private void displayText(Coffee coffee, Integer count) {
        clearButton.setVisibility(View.VISIBLE);
        String coffeeName;
        // Each coffee's view is tagged with the Coffee itself, so a repeated tap finds and
        // relabels the existing view instead of adding a new one.
        TextView coffeeTextView = orderContent.findViewWithTag(coffee);
        if (coffeeTextView == null) {
            // A separator goes in only when something is already in the strip, so the first entry
            // has no leading " + ".
            if(orderContent.getChildCount() > 0){
                displayPlus();
            }
            coffeeTextView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            coffeeTextView.setGravity(Gravity.CENTER_VERTICAL);
            coffeeTextView.setLayoutParams(layoutParams);
            coffeeTextView.setTextColor(Color.parseColor("#2B2B2B"));
            coffeeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            // "S" and "M" get their own cup icons; any other size, including an unknown one, gets
            // the large cup.
            switch (coffee.getSize()) {
                case "S" : coffeeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cup_small, 0,0,0);
                break;
                case "M" : coffeeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cup_middle, 0,0,0);
                break;
                default: coffeeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cup_large, 0,0,0);
                break;
            }
            coffeeTextView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.order_coffee_draw_padding));
            coffeeTextView.setTag(coffee);
            orderContent.addView(coffeeTextView);
        }
        coffeeName = coffee.getName();
        // Long names with spaces are split one word per line, e.g. "Caramel Latte Grande" becomes
        // "Caramel\nLatte\nGrande".
        if (coffeeName.length() > 10 & coffeeName.contains(" ")) {
            coffeeName = coffeeName.replace(" ", "\n");
        }
        // A count of 1 shows the bare name. Higher counts add a suffix on its own line, e.g.
        // "Latte\n(x2)", or directly after an already multi-line name.
        if(count > 1){
            if (!coffeeName.contains("\n")){
                coffeeName = coffeeName + "\n" + "(x" + count + ")";
            } else {
                coffeeName = coffeeName + "(x" + count + ")";
            }
            int textSize = coffeeName.length();
            // Colours the last four characters red; for "Latte\n(x3)" that is exactly "(x3)".
            int colorStartPos = textSize-4;
            int colorEndPos = textSize;
            Spannable coffeeNameSpan = new SpannableString(coffeeName);
            coffeeNameSpan.setSpan(new ForegroundColorSpan(Color.RED),
                    colorStartPos,
                    colorEndPos,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
            coffeeTextView.setText(coffeeNameSpan);
        }
        else{
            coffeeTextView.setText(coffeeName);
        }

        // Delayed so the scroll runs after the strip has laid out the new or longer view, which
        // brings the newest entry into sight.
        orderScroll.postDelayed(()-> orderScroll.fullScroll(View.FOCUS_RIGHT), 350);
    }

    public static CoffeeOrderFragment newInstance(List<Coffee> coffeeList){
        Bundle bundle = new Bundle();
        // The cast only checks that coffeeList really is an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList(ARG_COFFEE_LIST,(ArrayList<? extends Parcelable>) coffeeList);
        CoffeeOrderFragment coffeeOrderFragment = new CoffeeOrderFragment();
        coffeeOrderFragment.setArguments(bundle);
        return coffeeOrderFragment;
    }
    /**
     * The parameter is the clicked view and hides the field of the same name, so it is the view
     * passed in that gets hidden.
     */
    public void clearOrder(View clearButton)
    {
        sumText.setText("0");
        orderItems.clear();
        orderContent.removeAllViews();
        clearButton.setVisibility(View.INVISIBLE);
        paymentButton.setClickable(false);
        // Payment is disabled and recoloured as at start-up, matching the empty order.
        paymentButton.setBackgroundColor(getResources().getColor(R.color.replenish_button_color));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCofeeOrderBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        coffeeGrid = binding.gridCoffee;
        orderScroll = binding.scrollOrder;
        orderContent = binding.contentOrder;
        sumText = binding.textSum;
        clearButton = binding.buttonClear;
        paymentButton = binding.buttonPayment;

        paymentButton.setOnClickListener(this::payOrder);
        clearButton.setOnClickListener(this::clearOrder);
        // The order starts empty, so payment starts disabled until the first tap.
        paymentButton.setClickable(false);
        paymentButton.setBackgroundColor(getResources().getColor(R.color.replenish_button_color));

        // getArguments() is non-null only when the fragment came from newInstance.
        coffees = getArguments().getParcelableArrayList(ARG_COFFEE_LIST);
        CoffeeAdapter coffeeAdapter = new CoffeeAdapter(coffees);
        coffeeGrid.setAdapter(coffeeAdapter);
        coffeeGrid.addOnItemTouchListener(OnItemGridTouchListener);
        // Spread the free width left by three grid items as equal offsets around each item
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        float widthItem = getResources().getDimension(R.dimen.width_item_coffee);
        // The cast applies to the difference before integer division: a 1080 px screen with 300 px
        // items gives (1080 − 900) / 12 = 15 px.
        int itemOffset = (int) (displayWidth - (widthItem * 3))/12;
        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(itemOffset);
        coffeeGrid.addItemDecoration(itemDecoration);
    }

    /**
     * Gives every grid item the same fixed offset on all four sides.
     */
    private static class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private final int mItemOffset;

        ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }
    }

    /**
     * Does nothing without a listener. Items come out in HashMap order, not in tap order, each
     * carrying the coffee id, unit price and quantity.
     */
    public void payOrder(View paymentButton){
        if(onOrderReadyListener != null){
            List<OrderBasket> orderBaskets = new ArrayList<>();
            for (Map.Entry<Coffee, Integer> entry : orderItems.entrySet()) {
                orderBaskets.add(new OrderBasket(entry.getKey().getId(), entry.getKey().getPrice(), entry.getValue()));
            }
            onOrderReadyListener.onOrderReady(orderBaskets);
        }

    }

    public void setOnOrderReadyListener(OnOrderReadyListener onOrderReadyListener) {
        this.onOrderReadyListener = onOrderReadyListener;
    }

    public interface OnOrderReadyListener {
        void onOrderReady(List<OrderBasket> orderBaskets);
    }
}

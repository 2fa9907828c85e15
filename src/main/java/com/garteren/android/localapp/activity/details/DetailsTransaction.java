/*
 * Shows one transaction that is read from the static transaction field. onCreate fills in the
 * total, the place name, the net balance change and one row per basket item. It then attaches a
 * swipe-to-close gesture; that gesture's direction, like the back animation in onBackPressed,
 * follows the fragment type stored in DataManager. The field must be set before the activity is
 * created; when it is null the activity shows a toast and finishes. fillItem is called for each
 * basket entry and reads the same field to hide prices for one fixed place id.
 */
package com.garteren.android.localapp.activity.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.apiClient.model.partners.Place;
import com.garteren.android.localapp.apiClient.model.transaction.Basket;
import com.garteren.android.localapp.apiClient.model.transaction.detailsTxResp;
import com.garteren.android.localapp.customViews.RedHeader;
import com.garteren.android.localapp.databinding.TransactionDetailBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.utils.FragmentType;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DetailsTransaction extends BaseActivity{

	/**
	 * Must be set before this activity is created; onCreate finishes at once when it is null, and
	 * fillItem reads its place id.
	 */
	public static detailsTxResp transaction;
	RedHeader header; LinearLayout backgroundLayout, sumLayout;

	/**
	 * Replaced in onCreate by DataManager's list, which may be null; it is searched to turn the
	 * transaction's place id into a display name.
	 */
	List<Partner> cashPartners = new ArrayList<>();

	private void fillItem(Basket item, View product_item) {
		TextView 	nameText 	= product_item.findViewById(R.id.textViewProductName),
					countText 	= product_item.findViewById(R.id.textViewProductCount),
					amtText 	= product_item.findViewById(R.id.textViewProductPrice);

		// Strips each lazily matched parenthesised group that is followed by a space, so "(1L)
		// Milk" becomes "Milk"; a null name shows the undefined-product string.
		nameText.setText(item.name != null ? item.name.replaceAll("\\(.*?\\) ", "") : getString(R.string.product_undefined));
		// count
		Float float_modf = 0.0f;
		int int_modf = 0;
		// Shows the quantity text as given when it has a fractional part, else as a whole number:
		// "2.0" has remainder 0 and shows "2", while "1.5" stays "1.5". A null quantity shows 0,
		// and non-numeric text throws from parseFloat.
		if(item.quantity != null)
			float_modf = Float.parseFloat(item.quantity);
		int_modf = (int)float_modf.intValue();
		float_modf =float_modf - int_modf;
		countText.setText( (float_modf != 0) ? item.quantity : String.valueOf(int_modf));

		// amount Gross
		float_modf = 0.0f;
		int_modf = 0;
		if(item.amountGross != null)
			float_modf = Float.parseFloat(item.amountGross);
		int_modf = (int)float_modf.intValue();
		float_modf =float_modf - int_modf;
		// Same whole-or-fraction choice, but the chosen text is reparsed and printed through
		// Float.toString, so "12.00" shows "12.0" and "12.50" shows "12.5".
		amtText.setText(Float.valueOf((float_modf != 0) ? item.amountGross : String.valueOf(int_modf)).toString());

		// Prices are hidden for one fixed place id, in step with the checks in onCreate that hide
		// the price header and the sum for the same id.
		if (transaction.place.id.equals("539f5da6c76b7cd7fa3d859e")) {amtText.setVisibility(View.GONE);}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The slide direction matches the gesture attached in onCreate: horizontal when opened
		// from the transactions list, vertical otherwise.
		int in_anim;
		int out_anim;
		if (DataManager.getInstance().getFragmentType() == FragmentType.TRANSACTIONS_FRAGMENT) {
			in_anim = R.anim.in_from_left;
			out_anim = R.anim.out_to_right;
		} else {
			in_anim = R.anim.enter_from_top;
			out_anim = R.anim.exit_to_top;
		}
		overridePendingTransition(in_anim,out_anim);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TransactionDetailBinding binding = TransactionDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		header = binding.detailsTransactionHeader;
		backgroundLayout = binding.layoutBackground;
		sumLayout = binding.transactionSum;

		cashPartners = DataManager.getInstance().getCashPartners();

		if(transaction != null){
			LinearLayout transactionDetailsItem = findViewById(R.id.transactionDetailsItem);
			LayoutInflater inflater = LayoutInflater.from(this);
			if (DataManager.getInstance().getFragmentType() == FragmentType.NEWS_FRAGMENT) {
				// When opened from the news screen, the back button shows a close cross instead.
				header.getBackBtn().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_x));
			}
			header.setTitle(getString(R.string.transactions_details));

			// Cleared so that only the rows built below are shown.
			transactionDetailsItem.removeAllViews();
			View item;
			TextView bofonText, usageText ,locationText, sumText ;
			bofonText = findViewById(R.id.textViewBofonCount);
			usageText = findViewById(R.id.textViewUsage);
			locationText = findViewById(R.id.textViewLocation);
			sumText = findViewById(R.id.textViewSum);

			//sumText txt
			float float_modf = 0.0f;
			int int_modf = 0;
			if(transaction.totalGross != null)
				float_modf = Float.parseFloat(transaction.totalGross);
			// The total uses the same whole-or-fraction rule as fillItem but keeps the original
			// text, so "150.00" shows "150" and "150.25" stays as given; the currency string is
			// appended next.
			int_modf = (int)float_modf;
			float_modf =float_modf - int_modf;
			sumText.setText((float_modf != 0) ? transaction.totalGross : String.valueOf(int_modf));

			sumText.setText(TextUtils.concat(sumText.getText(), " ", getString(R.string.grn)));

			//location text
			Place place = new Place();
			// Takes the first place, across all cash partners, whose id equals the transaction's
			// place id; a partner whose place lookup throws is skipped. With no match the freshly
			// built Place is used, and the dictionary label is shown whenever its English name is
			// null.
			if (cashPartners != null && cashPartners.size() > 0) {
				loops:
				for (Partner partner : cashPartners) {
					try {
						for (Place p : partner.getPlaces()) {
							if (p.getId().compareTo(transaction.place.id) == 0) {
								place = p;
								break loops;
							}
						}
					} catch (Exception e) {
						continue;
					}
				}
			}
			locationText.setText(place.getNameEn() != null ?  place.getNameEn() : transaction.place.idAsDictLabel);

			ImageView imageViewAdd = findViewById(R.id.imageViewAdd);
			double added = 0.0d;
			// The net change is burned plus earned, both parsed from text; for example "-30" and
			// "5" give -25. A negative net switches to the minus icon, the red background and the
			// used title, and zero hides the icon.
			added += transaction.primaryBalanceBurned != null ? Double.parseDouble(transaction.primaryBalanceBurned) : 0;
			added += transaction.primaryBalanceEarned != null ? Double.parseDouble(transaction.primaryBalanceEarned) : 0;
			//used bg & title
			if (added < 0.0d) {
				imageViewAdd.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.minus));
				backgroundLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.background_red));
				usageText.setText(getString(R.string.used_title));
			} else if (added == 0.0d) {
				imageViewAdd.setVisibility(View.INVISIBLE);
			}

			//bofon count text
			DataManager.getInstance();
			// The minus sign is dropped and a comma decimal separator from the default locale
			// becomes a dot, so -25 prints as 25 in the DataManager format.
			bofonText.setText(String.format(DataManager.getBofonsFormater(), added).replace(',', '.').replace("-", ""));

			// The header row is added only when the basket has items; an empty basket hides the
			// sum instead.
			if(transaction.basket.size() != 0)
			{
				item = inflater.inflate(R.layout.check_item_header, transactionDetailsItem, false);

				TextView price = item.findViewById(R.id.textViewPrice);
				if (transaction.place.id.equals("539f5da6c76b7cd7fa3d859e")) {price.setVisibility(View.GONE);}

				transactionDetailsItem.addView(item);

				for (int i = 0; i < transaction.basket.size(); i++) {

					Basket transactionBasketList = transaction.basket.get(i);
					if(transactionBasketList != null)
					{
						// One fixed product code is left out only at the fixed place id; null
						// entries are skipped.
						if (!("FK_10034830000346815".equals(transactionBasketList.productCode) && transaction.place.id.equals("539f5da6c76b7cd7fa3d859e"))) {
							item = inflater.inflate(R.layout.check_item, transactionDetailsItem, false);
							fillItem(transactionBasketList, item);
							transactionDetailsItem.addView(item);
						}

					}
				}
			}
			else
			{
				sumLayout.setVisibility(View.INVISIBLE);
			}

			if (transaction.place.id.equals("539f5da6c76b7cd7fa3d859e")) {sumLayout.setVisibility(View.INVISIBLE);}

			SlidrConfig config_left = new SlidrConfig.Builder().position(SlidrPosition.LEFT).build();
			SlidrConfig config_top = new SlidrConfig.Builder().position(SlidrPosition.TOP).build();
			// The swipe direction mirrors the animation choice in onBackPressed.
			if (DataManager.getInstance().getFragmentType() == FragmentType.TRANSACTIONS_FRAGMENT) {
				Slidr.attach(this, config_left);
			} else {
				Slidr.attach(this, config_top);
			}
		}else
		{
			Toast.makeText(this, "Lokal app could not refresh data", Toast.LENGTH_SHORT).show();
			finish();
		}

	}
	//BUS EVENT HANDLER
	public void onEvent(BusCommonError event){
		// Removes the event from EventBus's sticky store before showing its message.
		EventBus.getDefault().removeStickyEvent(event);
		Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
	}
}

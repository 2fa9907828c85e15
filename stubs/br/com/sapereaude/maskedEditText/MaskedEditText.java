// Stand-in for MaskedEditText, which can't be had here: the registry does not serve it.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garteren.android.localapp.R;

/**
 * Shows the digits typed in a mask, from app:mask or setMask: each '#' takes a digit, other
 * characters are shown as they are, up to the last digit. E.g. "+ ### (##)" with 38067 shows
 * "+ 380 (67". Without a mask the text is left as typed.
 */
public class MaskedEditText extends AppCompatEditText {
  private String mask;
  private boolean formatting;

  public MaskedEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
    mask = a.getString(R.styleable.MaskedEditText_mask);
    a.recycle();
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (formatting || mask == null) return;
        String formatted = format(digits(s));
        if (formatted.contentEquals(s)) return;
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
      }
    });
  }

  public String getMask() {
    return mask;
  }

  public void setMask(String mask) {
    String raw = getRawText();
    this.mask = mask;
    setText(raw);
  }

  /**
   * The digits typed, without the mask's characters.
   */
  public String getRawText() {
    return digits(getText() == null ? "" : getText());
  }

  private String digits(CharSequence text) {
    int max = Integer.MAX_VALUE;
    if (mask != null) max = mask.replaceAll("[^#]", "").length();
    StringBuilder digits = new StringBuilder();
    for (int i = 0; i < text.length() && digits.length() < max; i++) {
      if (Character.isDigit(text.charAt(i))) digits.append(text.charAt(i));
    }
    return digits.toString();
  }

  private String format(String digits) {
    StringBuilder out = new StringBuilder();
    int next = 0;
    for (int i = 0; i < mask.length() && next < digits.length(); i++) {
      out.append(mask.charAt(i) == '#' ? digits.charAt(next++) : mask.charAt(i));
    }
    return out.toString();
  }
}

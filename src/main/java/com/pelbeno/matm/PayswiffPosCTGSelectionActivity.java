/*
 * Lets the user choose between cash and sale with a sticky switch and enter an amount, then opens
 * PayswiffPosActivity with the type and amount as extras. The switch listener and the initial
 * setup both update txnType and call changeSelection. That method swaps the visible charge layout
 * and clears the amount. selecProceed checks the amount against rules that depend on txnType, and
 * only after it passes does it start the next screen and finish this one.
 */
package com.pelbeno.matm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.applibrary.AppUtilities;

import io.ghyeok.stickyswitch.widget.StickySwitch;
import io.ghyeok.stickyswitch.widget.StickySwitch.Direction;
import io.ghyeok.stickyswitch.widget.StickySwitch.OnSelectedChangeListener;

import org.jetbrains.annotations.NotNull;

public class PayswiffPosCTGSelectionActivity extends AppCompatActivity {
  @BindView(R.id.posctg_selection_switch)
  StickySwitch posctg_selection_switch;
  @BindView(R.id.posctg_selection_amount_input)
  EditText posctg_selection_amount_input;
  @BindView(R.id.posctg_selection_action_btn)
  Button posctg_selection_action_btn;
  @BindView(R.id.Mpos_salechargelay)
  LinearLayout Mpos_salechargelay;
  @BindView(R.id.Mpos_cashchargelay)
  LinearLayout Mpos_cashchargelay;

  /**
   * Holds the current mode as the string "CASH" or "SALE", and the same string is sent as the
   * TxnType extra.
   */
  private String txnType = "CASH";
  private Double payAmount = 0.0;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_salecash_selection);
    ButterKnife.bind(this);

    posctg_selection_switch.setOnSelectedChangeListener(new OnSelectedChangeListener() {
      @Override
      public void onSelectedChange(@NotNull Direction direction, @NotNull String s) {
        if (s.equals("CASH")) {
          txnType = "CASH";
          changeSelection();
        } else {
          txnType = "SALE";
          changeSelection();
        }
      }
    });

    // The launching intent must carry a "selec" extra, otherwise equals is called on null and
    // throws. Only the left-side branch, taken for anything but "SALE", calls changeSelection
    // directly here.
    if (getIntent().getStringExtra("selec").equals("SALE")) {
      posctg_selection_switch.setDirection(Direction.RIGHT);
    } else {
      posctg_selection_switch.setDirection(Direction.LEFT);
      changeSelection();
    }

  }

  private void changeSelection() {
    if (txnType.equals("CASH")) {
      Mpos_salechargelay.setVisibility(View.GONE);
      Mpos_cashchargelay.setVisibility(View.VISIBLE);
    } else {
      Mpos_cashchargelay.setVisibility(View.GONE);
      Mpos_salechargelay.setVisibility(View.VISIBLE);
    }
    // The amount is cleared on every switch because the two modes accept different ranges, so a
    // value typed for one mode is not carried into the other.
    posctg_selection_amount_input.setText("");
    this.payAmount = 0.0;
  }

  // Text that is not a number yields NaN, which fails every range and multiple check below.
  private double parseAmount(String text) {
    try {
      return Double.parseDouble(text);
    } catch (NumberFormatException e) {
      return Double.NaN;
    }
  }
  @OnClick(R.id.posctg_selection_action_btn)
  void selecProceed(){
    // Cash amounts must be from 300 to 2000 inclusive and a multiple of 100. For example, 450
    // fails because 450 % 100 is 50, while 500 passes.
    if (txnType.equals("CASH")) {
      if (posctg_selection_amount_input.getText().toString().equals("")) {
        AppUtilities.showMessageDialog(this,"Please enter amount first !");
      } else if (parseAmount(posctg_selection_amount_input.getText().toString()) < 300 ||
              parseAmount(posctg_selection_amount_input.getText().toString()) > 2000 ||
              parseAmount(posctg_selection_amount_input.getText().toString()) % 100 != 0) {
        AppUtilities.showMessageDialog(this,"Minimum Value is Rs.300 and Maximum value is Rs.2000.\nIt should be multiple of 100");
      } else{
        Intent ctgint = new Intent(this, PayswiffPosActivity.class);
        ctgint.putExtra("TxnType", txnType);
        // The raw text is forwarded rather than the parsed number, so the next screen receives the
        // typed string, such as "500".
        ctgint.putExtra("amount", posctg_selection_amount_input.getText().toString());
        startActivity(ctgint);
        finish();
      }

    } else {
      // A sale amount only needs to be at least 5, so 4.5 is rejected while 5 or 2500 pass. There
      // is no upper bound and no multiple rule.
      if (posctg_selection_amount_input.getText().toString().equals("")) {
        AppUtilities.showMessageDialog(this,"Please enter amount first !");
      } else if (Double.isNaN(parseAmount(posctg_selection_amount_input.getText().toString())) ||
              parseAmount(posctg_selection_amount_input.getText().toString()) == 0d ||
              parseAmount(posctg_selection_amount_input.getText().toString()) < 5) {
        AppUtilities.showMessageDialog(this,"Amount is not valid !");
      } else {
        Intent ctgint = new Intent(this, PayswiffPosActivity.class);
        ctgint.putExtra("TxnType", txnType);
        ctgint.putExtra("amount", posctg_selection_amount_input.getText().toString());
        startActivity(ctgint);
        finish();
      }
    }

  }
}

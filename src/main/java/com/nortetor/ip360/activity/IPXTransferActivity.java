/*
 * Collects a destination address, an amount and, in one mode, a private key, and submits a
 * transfer through ApiClient.transferIpx. The integer extra fromFlag picks the mode (1 IPX
 * transfer, 2 to Ethereum, 3 Ethereum to legalXchain), which sets the title, hints, button text,
 * whether the key field is shown and whether the amount is checked against the balance. Three text
 * watchers keep the addressFilled, countFilled and pkFilled flags current and call
 * updateConfirmButton, so the button is enabled only when every required field holds text.
 * Pressing it opens a ConfirmDialog showing the address, and only the dialog's confirm button
 * sends the request.
 */
package com.nortetor.ip360.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetor.ip360.R;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.view.ConfirmDialog;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.AppLog;
import app.toast.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 
 *  Instructions IPX 转帐
 * 
 *
 */
public class IPXTransferActivity extends BaseActivity implements  View.OnClickListener  {
	private String title;
	private EditText addressInput;
	private EditText countInput;
	private EditText pkInput;
	private TextView addressError;
	private TextView countError;
    private TextView pkError;
	private TextView centerCount;
	private Button confirmButton;
	private RelativeLayout resultLayout;
	private ImageView statusIcon;
	private TextView statusText;
	private String ipxCount;
	private String ownAddress;
	/**
	 * Mode from the intent extra (1, 2 or 3). It is sent as a string as the first argument of
	 * transferIpx.
	 */
	private int fromFlag;
	private String transferCount;
	/**
	 * Set by the watchers from trimmed text, so input made only of spaces still counts as empty.
	 */
	private boolean addressFilled;
	private boolean countFilled;
	/**
	 * Modes 1 and 2 set this to true in initData because they need no key. Mode 3 leaves it false
	 * until the key field gets text.
	 */
	private boolean pkFilled;//私钥
	
	private ImageView bgImage;
	//提币弹出框
	private ConfirmDialog dialog;
	
	/**
	 * Called from each watcher and once at the end of initView, so the button's enabled state and
	 * background always match the three flags.
	 */
	private void updateConfirmButton() {
        if (addressFilled && countFilled&&pkFilled) {
            confirmButton.setEnabled(true);
            confirmButton.setBackgroundResource(R.drawable.round_corner_bg);
        }
        else {
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundResource(R.drawable.round_corner_login_huise);
        }
    }
	
	 protected boolean hasChinese(String str) {
         Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
         Matcher m = p.matcher(str);
         if (m.find()) {
             // 有中文字符
             AppLog.info("显示");
             return true;
         }
         AppLog.info("消失");
         // 没有中文字符
         return false;
     }
	 
	private String extraStringA;
	private String extraStringB;
	
	
	/***
	 * 确认交换提示框
	 */
	protected void showConfirmDialog(String msg) {
		// A dialog that is already showing is kept, so repeated taps do not stack dialogs or send
		// duplicate requests.
		if(dialog!=null &&dialog.isShowing()) {
			//do nothing
		} else {
			
			dialog = new ConfirmDialog(this);
			dialog.setMessage(msg).setTitleText("核对地址信息")
			.setCancelText("返回修改")
			.setConfirmListener(new ConfirmDialog.ConfirmListener() {
				@Override
				public void onConfirmClick() {
					
					// Reads the amount again when confirm is pressed, so edits made after the
					// button tap are the ones sent.
					transferCount=countInput.getText().toString().trim();
					//交易
					showProgress("正在加载");
					ApiClient.getInstance().transferIpx(fromFlag+"", addressInput.getText().toString().trim(), pkInput.getText().toString().trim(),transferCount, new ApiCallback() {
						@Override
						public void onApiResult(int code, String msg, ApiResponse resp) {
							hideProgress();
							// The cast assumes the client returns a SnapShotBean. Its code is the
							// outer status, and its data holds a JSON string with its own code and
							// msg.
							SnapShotBean tdSnapshot = (SnapShotBean) resp;
							if (tdSnapshot.getCode() == 200) {
								String json = tdSnapshot.getData();
							
								try {
									JSONObject jsonObject = new JSONObject(json);
									// With an inner code of 200 the activity returns result 1001
									// to its caller before finishing. Any other inner code also
									// finishes the activity, but with no result set, and both
									// paths toast the server's msg.
									if (jsonObject.getInt("code") == 200) {
										setResult(1001);
										finish();
										ToastUtil.showLong(IPXTransferActivity.this, jsonObject.getString("msg"));
									} else {
										finish();
										ToastUtil.showLong(IPXTransferActivity.this, jsonObject.getString("msg"));
									}
								} catch (JSONException e) {
									// A malformed body is only logged, so the activity stays open
									// after the progress indicator has been hidden.
									e.printStackTrace();
								}
							} else {

								ToastUtil.showLong(IPXTransferActivity.this, tdSnapshot.getMessage());
							}

						}

						@Override
						public void onApiResultFailure(int code, Header[] headers, byte[] responseBodys, Throwable e) {
							hideProgress();
							ToastUtil.showLong(IPXTransferActivity.this, "网络请求失败");
						
						}
					});
					
				}
			}).show();;
			
			
		}
		
	}
	
	
	 /**
	  * Limits the amount to at most 18 decimal places. Returning "" rejects the typed text, and
	  * returning null accepts it.
	  */
	 private InputFilter countFilter = new InputFilter() {
		 @Override
		 public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		     // 判断小数点后最多只能输入18位
		 	if(end > 1) {
		         // 一次输入或粘贴多个字符时不接受
		         return "";
		     }
		     
		     String dindex = dest.toString();
		     if(dindex.contains(".")) {
		         // 判断是否包含小数点
		         String[] arr = dindex.split("\\.");
		         if(arr.length > 1) {
		             // 在小数点后输入且小数位已达18位时不接受
		             if (dstart > dindex.indexOf(".")) {
		                 if (arr[1].length() >= 18) {
		                     return "";
		                 }
		             }
		         }
		 	} else {
		         if(source.toString().equals(".")) {
		             // 输入小数点时，小数点后的位数不能超过18位
		             boolean max = (dest.length() - dstart) > 18;
		             if (max) {
		                 return "";
		             }
		         }
		 		
		 	}
		     return null;
		 }
	 };

	@Override
	public String setTitle() {
		return title;

	}

	@Override
	public int setLayout() {

		return R.layout.activity_ipx_transfer;
	}

	

	@SuppressWarnings("deprecation")
	@Override
	public void initData() {

		ClipboardManager copy = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
		fromFlag=getIntent().getIntExtra("fromFlag", 0);
		ipxCount=getIntent().getStringExtra("ipxCount");
		ownAddress=getIntent().getStringExtra("address");
		
		//1:ipx转帐    2:intent为转至以太坊    3:intent为以太坊至leagalchain
		if(fromFlag==1) {
			title="IPX转账";
			//ipx转账不需要自己的私钥
			pkFilled=true;
		}else if(fromFlag==2) {
			title="转至以太坊";
			pkFilled=true;
		}else if(fromFlag==3) {
			title="以太坊转至legalXchain";
		}
		
	}

	@Override
	public void initView() {

		addressInput = findViewById(R.id.ipx_transfer_address);
		countInput = findViewById(R.id.ipx_transfer_count);
		pkInput= findViewById(R.id.ipx_transfer_pk);
		
		addressError= findViewById(R.id.ipx_transfer_address_tv);
		countError= findViewById(R.id.ipx_transfer_count_tv);
		pkError=findViewById(R.id.ipx_transfer_pk_tv);
		
		centerCount = findViewById(R.id.ipx_center_count);
		confirmButton= findViewById(R.id.btn_transefer_confirm);
		resultLayout = findViewById(R.id.ipx_transefer_result);
		statusIcon = findViewById(R.id.ipx_transefer_iv_stutas);
		statusText = findViewById(R.id.ipx_transefer_tv_stutas);
		bgImage=findViewById(R.id.ipx_transfer_bg);
		
		//设置背景图片
		ViewGroup.LayoutParams params = bgImage.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
        int width = screenWidth - AppUtil.dp2px(20);
        // Sets the banner height to about 0.435 of its width. Example: a 1080 px screen with
        // dp2px(20) returning 60 gives a width of 1020 and a height of 443.
        lp.height = (int) (width * 0.4347826f);
        AppLog.error("0.4347826");
        bgImage.setLayoutParams(lp);
		
		//IPX个数
		centerCount.setText(ipxCount);
		

		//点击事件
		confirmButton.setOnClickListener(this);
		
		if(fromFlag==1) {
			addressInput.setHint("请输入IPX地址");
		}else if(fromFlag==2) {
			addressInput.setHint("请输入以太坊地址");
			confirmButton.setText("转换");
		}else if(fromFlag==3) {
			addressInput.setHint("请输入以太坊地址");
			countInput.setHint("请输入IPX以太个数");

			confirmButton.setText("转换");
			//以太坊至leachain需要输入私钥
			pkInput.setVisibility(View.VISIBLE);
		}
		//限制只能输入小数点后18位
		countInput.setFilters(new InputFilter[] {countFilter});
		
		// Sets the initial button state from the flags preset in initData, before any text has
		// been entered.
		updateConfirmButton();
		
		addressInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                if (content.length() > 0) {
                	addressFilled = true;
                } else {
                	addressFilled = false;
                }
                updateConfirmButton();
                //中文字符
                if(hasChinese(editable.toString())) {
                	addressError.setVisibility(View.VISIBLE);
                }else {
                	addressError.setVisibility(View.GONE);
                	
                }
            }
        });
		
			countInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                if (content.length() > 0) {
                	countFilled = true;
                } else {
                	countFilled = false;
                }
                updateConfirmButton();
                
               
                
                //币数限制
                String mValue=editable.toString().trim();
                // Editing the Editable inside afterTextChanged runs this watcher again with the
                // changed text. For example, ".5" becomes "0.5", and "05" becomes "5" on the first
                // pass.
                if(mValue.length()>0) {
                	if (mValue.startsWith(".")) {
                    	
                        editable.insert(0, "0");
                
                    } else if(mValue.length()>1&&editable.toString().startsWith("0")&&!editable.toString().toString().startsWith("0.")) {
                          
                        editable.delete(0, 1);
                    }
                	
                	// Mode 3 skips the balance check. In other modes the amount is compared as a
                	// double with the ipxCount extra, and the error label shows when the amount is
                	// larger.
                	if(fromFlag!=3) {
                		double value_editable=Double.parseDouble(editable.toString().trim());
                		double value_max=Double.parseDouble(ipxCount);
                		if(value_editable>value_max) {
                			countError.setVisibility(View.VISIBLE);
                		}else {
                			countError.setVisibility(View.GONE);
                		}
                	}
                	
                }else{
     
                	countError.setVisibility(View.GONE);
                	
                }

            }
        });
		//私钥
			pkInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                if (content.length() > 0) {
                	pkFilled = true;
                } else {
                	pkFilled=false;
                }
                updateConfirmButton();
                //中文字符
                if(hasChinese(editable.toString())) {
                	pkError.setVisibility(View.VISIBLE);
                }else {
                	pkError.setVisibility(View.GONE);
                	
                }
            }
        });
		

	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_transefer_confirm) {//确认
			// Only mode 1 blocks sending to the account's own address, comparing it with the
			// trimmed input.
			if(fromFlag==1&&ownAddress.equals(addressInput.getText().toString().trim())) {
				ToastUtil.showLong(IPXTransferActivity.this, "您不能给自己转账");
			}else {
				showConfirmDialog(addressInput.getText().toString().trim());
				// The dialog reads the amount again on confirm, so this assignment does not decide
				// what is sent.
				transferCount=countInput.getText().toString().trim();
			}
			
			
		 }
	
	
	}
	
	
	
	

}

/*
 * Builds a card-terminal screen with a read button, a scrolling log view and a write button that
 * starts disabled, and holds the Bluetooth link to a paired terminal. Outside helpers (the connect
 * handler, click listeners and the read and listen threads) reach the activity's device, socket,
 * thread and card-file fields only through its static getters and setters, so those fields are the
 * state they share. createDeviceDialog fills a list of bonded devices, and a click on it is
 * handled by DeviceItemClickListener. sendBytes writes raw bytes over whatever socket has been
 * stored. onDestroy stops both threads, closes the socket and clears the device list.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;

import unnamed.CardFile;
import unnamed.CardReadThread;
import unnamed.ColorRes;
import unnamed.ConnectHandler;
import unnamed.DeviceItemClickListener;
import unnamed.DialogCloseListener;
import unnamed.ListenThread;
import unnamed.ReadCardClickListener;
import unnamed.ScreenUtil;
import unnamed.SettingClickListener;

public class CardBuleToothActivity extends ZscdBaseActivity{

	/**
	 * Each of the next four references stays null until a helper stores it through its static
	 * setter, and onDestroy puts them back to null.
	 */
	private CardReadThread readThread = null;
	private BluetoothSocket socket = null;
	private BluetoothDevice device = null;
	private ListenThread listenThread = null;
	public int index = 0;
	
	/**
	 * Card files to read, in this order; helpers get the array through getCardFiles.
	 */
	private CardFile[] cardFiles = new CardFile[]{ 
			CardFile.PARAMETER_FILE,
			CardFile.MONEY_FILE,
			CardFile.FEE_FILE,
			CardFile.FEE_FILE_2,
			CardFile.RETURN_FILE,
			CardFile.CARD_NO,
			CardFile.CARD_RANDOM,
			CardFile.CARD_INFO};//读取的卡文件
	
	/**
	 * getDefaultAdapter returns null on hardware without Bluetooth, which is why onDestroy checks
	 * it before cancelling discovery.
	 */
	private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	
	private Handler connectHandler = new ConnectHandler(this);
	public TextView logView;
	Button writeButton;
	/**
	 * Holds the device objects in the same order as the dialog's text rows, so row position i
	 * corresponds to devices.get(i).
	 */
	public ArrayList devices;
	Set bondedDevices;

	
	public static void setDevice(CardBuleToothActivity activity, BluetoothDevice device) {
		activity.device = device;
	}

	public static void setSocket(CardBuleToothActivity activity, BluetoothSocket socket) {
		activity.socket = socket;
	}
	
	public static void setReadThread(CardBuleToothActivity activity, CardReadThread readThread) {
		activity.readThread = readThread;
	}

	public static void setListenThread(CardBuleToothActivity activity, ListenThread listenThread) {
		activity.listenThread = listenThread;
	}
	
	/**
	 * Static wrapper so helper classes can reach the private sendBytes below.
	 */
	public static void sendBytes(CardBuleToothActivity activity, byte[] buff){
		activity.sendBytes(buff);
	}
	
	public static CardFile[] getCardFiles(CardBuleToothActivity activity) {
		return activity.cardFiles;
	}
	
	public static BluetoothDevice getDevice(CardBuleToothActivity activity) {
		return activity.device;
	}
	
	/**
	 * With no socket stored, it shows a "not connected" toast and returns without writing. An
	 * IOException from the write is only printed, so the caller gets no failure signal.
	 */
	private void sendBytes(byte[] buff){
		/* 发送数据到蓝牙设备 */
		if (this.socket == null){
			Toast.makeText(this, "没有连接", Toast.LENGTH_SHORT).show();
			return;
		}
		
		try {
			OutputStream os = this.socket.getOutputStream();
			os.write(buff);
		} catch (IOException e){
			e.printStackTrace();
		}
	}
	
	public static Handler getConnectHandler(CardBuleToothActivity activity) {
		return activity.connectHandler;
	}
	
	public static BluetoothSocket getSocket(CardBuleToothActivity activity) {
		return activity.socket;
	}
	
	public static ListenThread getListenThread(CardBuleToothActivity activity) {
		return activity.listenThread;
	}
	
	public static BluetoothAdapter getBluetoothAdapter(CardBuleToothActivity activity) {
		return activity.bluetoothAdapter;
	}
	
	public static CardReadThread getReadThread(CardBuleToothActivity activity) {
		return activity.readThread;
	}
	@Override
	public void onTaskFinished(String result){
		
	}
	/**
	 * The dialog's close button gets a listener but is then hidden, and each list row reads
	 * "name\naddress" for one bonded device.
	 */
	public Dialog createDeviceDialog() {
		final Dialog dialog=new Dialog(this, R.style.logo_progress_spinner);
		
		View view=LayoutInflater.from(this).inflate(R.layout.new_skin_listview_spinner_dialog , null);
		dialog.setContentView(view);
		Button btn=(Button) view.findViewById(R.id.btn_listdialog);
		TextView title=(TextView) view.findViewById(R.id.txtview_title_01);
		title.setText("选择已配对的移动读写卡终端 ");
		btn.setOnClickListener(new DialogCloseListener(this,dialog));
		btn.setVisibility(View.GONE);
		ListView listView=(ListView) view.findViewById(R.id.network_lv_main);
		
		ArrayList items=new ArrayList();
		// A new list replaces the old one on every call, so a click always maps into the list
		// built for the current dialog.
		devices=new ArrayList();
		
        bondedDevices = bluetoothAdapter.getBondedDevices();
		// If there are no bonded devices, both lists stay empty and the dialog shows no rows.
		if (bondedDevices.size() > 0){
			for(BluetoothDevice   device : (Set<BluetoothDevice>)bondedDevices)  {			        			
        		items.add(device.getName()+"\n"+device.getAddress());
        		devices.add(device);
			}
		} 
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items));
		listView.setOnItemClickListener(new DeviceItemClickListener(this,dialog));
		return dialog;
	}
	
	/**
	 * Returns null, not an empty string, for null or empty input. For {0x0A, (byte)0xFF} it gives
	 * "0aff": masking with 0xFF turns byte -1 into 255, Integer.toHexString gives lowercase
	 * digits, and values below 16 get a leading '0'.
	 */
	public String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder("");
		if(bytes == null || bytes.length <= 0) {
			return null;
		}
		for (int i = 0; i < bytes.length; i++) {
			int v = bytes[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				sb.append(0);
			}
			sb.append(hv);
		}
		return sb.toString();
	}
	
	/**
	 * Puts the new line at the top of the log, so the newest entry shows first. Calls made before
	 * onCreate creates logView are dropped.
	 */
	public void appendLog(final String info) {
		/* 添加Log */
		if (logView != null) {
			logView.setText(info + "\r\n" + logView.getText());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// The inherited title is set before super.onCreate runs, and the inherited topBar and
		// contentLayout are used only after it.
		title="掌上购电bluetooth";
		super.onCreate(savedInstanceState);
		//1.添加读写卡
		Button readButton=new Button(this);
		readButton.setOnClickListener(new ReadCardClickListener(this));
		// A fixed id lets the scroll view be placed BELOW this button with addRule.
		readButton.setId(65778511);
		readButton.setText("读购电卡");
		readButton.setGravity(Gravity.CENTER);
		readButton.setTextColor(ColorRes.primary);
		readButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtil.scale(30.0F));
		readButton.setBackgroundResource(R.drawable.tijiao_btn_bg);
		RelativeLayout.LayoutParams alparam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) ScreenUtil.scale(70));
		alparam.addRule(RelativeLayout.ALIGN_TOP);
		alparam.addRule(RelativeLayout.BELOW, topBar.getId());
		alparam.setMargins((int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30));
		readButton.setLayoutParams(alparam);
		contentLayout.addView(readButton);
		//1.添加读写卡1
		
		//1.添加读写卡2
		ScrollView scrlLayout=new ScrollView(this);
		scrlLayout.setBackgroundColor(ColorRes.primary);
		logView = new TextView(CardBuleToothActivity.this);
		logView.setText("");
		logView.setGravity(Gravity.TOP | Gravity.LEFT);
		logView.setTextColor(ColorRes.logText);
		logView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtil.scale(24));
		ViewGroup.LayoutParams param=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		logView.setPadding((int)ScreenUtil.scale(20), 0, (int)ScreenUtil.scale(20), 0);
		logView.setLayoutParams(param);
		scrlLayout.addView(logView);
		// Height is the display height minus two button heights, the title bar and one 30-unit
		// margin. With a scale of 1, a 1280 px display and a 100 px title bar, that is 1280 - 140
		// - 100 - 30 = 1010.
		RelativeLayout.LayoutParams sxparam=
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				getWindowManager().getDefaultDisplay().getHeight()-(int)ScreenUtil.scale(70)*2-ScreenUtil.getTitleBarHeight()-(int)ScreenUtil.scale(30));
		sxparam.addRule(RelativeLayout.BELOW, readButton.getId());
		// The bottom margin of 130 equals the write button's 70 height plus its 30 top and 30
		// bottom margins, so the log stops above that button.
		sxparam.setMargins(0, 0, 0, (int)ScreenUtil.scale(130));
		scrlLayout.setLayoutParams(sxparam);
		contentLayout.addView(scrlLayout);
		//1.添加读写卡3
		
		
        writeButton = new Button(this);
        // No click listener is attached here, and the button starts disabled.
        writeButton.setEnabled(false);
        writeButton.setText("写购电卡");
        writeButton.setId(65778512);
        writeButton.setGravity(Gravity.CENTER);
        writeButton.setTextColor(ColorRes.primary);
        writeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtil.scale(30.0F));
        writeButton.setBackgroundResource(R.drawable.tijiao_btn_bg);
        alparam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) ScreenUtil.scale(70));
        alparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        alparam.setMargins((int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30), (int)ScreenUtil.scale(30));
        writeButton.setLayoutParams(alparam);
        contentLayout.addView(writeButton);
		addTopButton("设置", new SettingClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// Threads are interrupted and the socket is closed after the base class is torn down.
		// Every reference is then nulled, so the static getters return null afterward.
		super.onDestroy();
		if(readThread != null) {
			readThread.interrupt();
			readThread = null;
		}
		if(listenThread != null) {
			listenThread.interrupt();
			listenThread = null;
		}
		if(socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
		if (bluetoothAdapter != null) {
			bluetoothAdapter.cancelDiscovery();
		}
		if (devices != null) {
			devices.clear();
		}
	}
	
	
	
}

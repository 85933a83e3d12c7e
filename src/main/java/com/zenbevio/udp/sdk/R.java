package com.zenbevio.udp.sdk;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {}

		public static final int ic_launcher = 2130968612;
		public static final int mio_icon_login_wait = 2130968686;
		public static final int mio_img_title = 2130968687;
		public static final int mio_list_item_single_bg_60_n = 2130968689;
		public static final int mio_list_item_single_bg_60_p = 2130968690;
		public static final int mio_mipay_payment_alipay = 2130968704;
		public static final int mio_mipay_payment_arrow = 2130968705;
		public static final int mio_mipay_payment_wx = 2130968706;
		public static final int mio_selector_mipayment_item = 2130968723;
		public static final int unity_white_logo = 2130968899;
	}

	public static final class id {
		private id() {}

		public static final int act_item_arrow = 2131034112;
		public static final int emailText = 2131034144;
		public static final int iv_logo = 2131034176;
		public static final int ll_container = 2131034180;
		public static final int loginButton = 2131034181;
		public static final int lv_pay = 2131034195;
		public static final int passwordText = 2131034237;
		public static final int tv_name = 2131034267;
		public static final int tv_price = 2131034268;
		public static final int tv_purchase_name = 2131034269;
		public static final int tv_title = 2131034270;
	}

	public static final class layout {
		private layout() {}

		public static final int mio_activity_paylist = 2131165185;
		public static final int mio_item_pay = 2131165205;
		public static final int udp_login_activity = 2131165222;
	}

	public static final class string {
		private string() {}

		public static final int app_name = 2131296271;
		public static final int cancel = 2131296281;
		public static final int email = 2131296286;
		public static final int hello_world = 2131296298;
		public static final int login = 2131296321;
		public static final int password = 2131296334;
		
	}
}

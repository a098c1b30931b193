/*
 * Holds app-wide settings: one mutable static flag and fixed strings for the client id, the map
 * toggle and server endpoints, such as web_url, which Request uses.
 */
package com.norlevik.platform.util;

public class Constant {
	public static boolean isInitEnter=false;
	//以下为固定参数勿动
	public static final String server_url="https://msp.alipay.com/x.htm";
	
	//企业特殊参数，请修改为对应数值

	//公司代码
	public static final String cli_id="YOUR_CLIENT_ID";
	
	//是否启用地图 yes,no
	public static final String do_map="no";
	
	//登录页面URL 
	public static final String login_url="http://shop.example/android.php#&/android.php/Index/login.html";
	
	//Webservice 服务端接口URL
	public static final String webservice_url="http://shop.example/android.php";
	//Web URL
	public static final String web_url="http://shop.example/android.php";

}

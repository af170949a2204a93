/*
 * Models one timetable entry: its day, period, name, room, note, credit score and an icon type
 * that indexes IconIds.ids. The content constructors pick a random type from 0 to 15. applyMode
 * sets the type to a fixed value or to a random value from groupA or groupB. getSpan maps the type
 * to a span of 1 to 5, but only while state is 2.
 */
package cn.dorvemex.biaoge.model;

import java.io.Serializable;
import java.util.Random;

public final class Course implements Serializable
{
	private int day;  //星期
	private int period;  //大节
	private int enabled;
	private int score = 0; //学分
	public int type;  //课程图标类型
	private String name = new String();//课程主题
	private String room = ""; //课程教室
	private String note = "";  //心情笔记
	private int state = 0;  //状态
	/**
	 * groupA holds exactly the types getSpan maps to 4 and groupB those it maps to 5, so mode 4
	 * always yields span 4 and mode 5 span 5.
	 */
	private int[] groupA = {0,2,5,6,9,15};
	private int[] groupB = {4,7,13,10,11,8,14};
	public int id;

	/**
	 * Leaves type 0, enabled 0 and an empty name.
	 */
	public Course() {
		state = 0;
	}
	
	public Course(String content){
		name = content;
		randomizeIcon();
	}
		
	public Course(int day,int period,String content){
		this.day = day;
		this.period = period;
		this.enabled = 1;
		name = content;
		randomizeIcon();
	}
	public final int getState() {
		return state;
	}
	public final void setState(int state) {
		this.state = state;
	}

	private void randomizeIcon()
	{
		Random r = new Random();
		// nextInt(16) returns 0..15, one value per entry in IconIds.ids.
		type=r.nextInt(16);
	}
	
	public final int getIcon(){
		// Needs type within 0..15; setType does not check, and any other value makes this array
		// read throw.
		return IconIds.ids[type];
	}
	
	public final int getType(){
		return type;
	}
	
	public final void setType(int type) {
		this.type = type;
	}
	
	/**
	 * Modes 1, 2 and 3 give types 1, 3 and 12 (spans 1, 2, 3). Any other mode leaves type
	 * unchanged. Example: mode 4 with nextInt(6) = 2 gives groupA[2] = 5, which is span 4.
	 */
	public final void applyMode(int mode){
		switch(mode){
		case 1:
			type = 1;
			break;
		case 2:
			type = 3;
			break;
		case 3:
			type = 12;
			break;
		case 4:
			Random r = new Random();
			type = this.groupA[r.nextInt(6)];
			break;
		case 5:
			Random r2 = new Random();
			type = this.groupB[r2.nextInt(7)];
			break;
		}
	}
	
	/**
	 * Cases cover all of 0..15, so only an out-of-range type reaches default, which resets type to
	 * 1 as a side effect and returns 1.
	 */
	public final int getSpan(){
		if(state != 2) return 0;
		switch(type){
		case 1://1*1
			return 1;
		case 3://1*2
			return 2;
		case 12://1*3
			return 3;
		case 0://1*4
		case 2:
		case 5:
		case 6:
		case 9:
		case 15:
			return 4;
		case 4://1*5
		case 7:
		case 8:
		case 10:
		case 11:
		case 13:
		case 14:
			return 5;
		default:
			type = 1;
		}
		return 1;
	}
	
	public final int getDay(){
		return day;
	}
	
	public final void setDay(int day) {
		this.day = day;
	}
	
	public final int getPeriod(){
		return period;
	}
	public final void setPeriod(int period) {
		this.period = period;
	}
	public final int isEnabled(){
		return enabled;
	}
	
	public final void setEnabled(int enabled) {
		this.enabled = enabled;
	}
	
	public final int getScore(){
		return score;
	}
	
	public final void setScore(int score) {
		this.score = score;
	}
	
	public final String getName(){
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final String getRoom(){
		return room;
	}
	
	public final void setRoom(String room) {
		this.room = room;
	}
	
	public final String getNote(){
		return note;
	}
	
	public final void setNote(String note) {
		this.note = note;
	}
}

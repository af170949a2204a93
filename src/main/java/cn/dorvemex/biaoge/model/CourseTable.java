/*
 * Wraps a list of Course entries with grid row and column counts and two float offsets; the
 * one-argument constructor leaves rows, cols and offsets at zero.
 */
package cn.dorvemex.biaoge.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class CourseTable implements Serializable{
	public ArrayList<Course> items = new ArrayList();
	private int rows,cols;
	private float offsetX,offsetY;
	
	/**
	 * Stores the caller's list itself, so later changes to that list show in items.
	 */
	public CourseTable(ArrayList<Course> items){
		this.items = items;
	}
	
	public CourseTable(ArrayList<Course> items,int rows,int cols,float offsetX,float offsetY){
		this.items = items;
		this.rows = rows;
		this.cols = cols;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public final int getCols(){
		return cols;
	}
	
	public final int getRows(){
		return rows;
	}
}

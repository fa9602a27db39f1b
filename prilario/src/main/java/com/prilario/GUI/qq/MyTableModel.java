/*
 * Read-only Swing table model showing six rows of values for three units in columns 1 to 3. Column
 * 0 holds the row captions, and other cells index the arrays with col-1, so each array needs at
 * least three entries. The arrays are held by reference, so changes made to their contents in
 * place appear on the table's next repaint. The setters swap in whole arrays.
 */
package com.prilario.GUI.qq;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.table.AbstractTableModel;

    class MyTableModel extends AbstractTableModel {

        public int[] NDay;
        public int[] NAll;
        public long[] t1;
        public long[] t2;
        public long[] t3;
        SimpleDateFormat format;
        public Boolean[] AC;

    public void setAC(Boolean[] AC) {
        this.AC = AC;
    }
    
    public void setFormat(SimpleDateFormat format){
        this.format=format;
    }

        /**
         * Row 0 uses this short locale time format in the default time zone. Rows 1 and 2 use the
         * format set through setFormat, which is null until then, so setFormat must be called
         * before those rows are rendered.
         */
        DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
        
        MyTableModel(int[] NDay, int[] NAll, long[] t1, long[] t2, long[] t3,Boolean[] AC) {
            this.NDay = NDay;
            this.NAll = NAll;
            this.t1=t1;
            this.t2=t2;
            this.t3=t3;
            this.AC=AC;
        }

        public void setNDay(int[] NDay) {
            this.NDay = NDay;
        }

        public void setNAll(int[] NAll) {
            this.NAll = NAll;
        }

        public void setT1(long[] t1) {
            this.t1 = t1;
        }
        
        public void setT2(long[] t2) {
            this.t2 = t2;
        }

        public void setT3(long[] t3) {
            this.t3 = t3;
        }

        public String[] columnNames = {
            "Наименование параметра", "1", "2", "3"
        };

        public String[] rowNames = {
            "Время начала накопления жидкости",  
                "Время накопления жидкости",
                "Время накопления жидкости пр. цикла",
                "Количество циклов за сутки",
                "Количество циклов от начала отбора",
                "Режим управления"
        };

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return rowNames.length;
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        /**
         * A zero time stamp shows as an empty cell. Example: t2 = {0, 90000, 0} with a GMT
         * HH:mm:ss format gives the row 1 cells "", "00:01:30", "". Row 5 unboxes AC, so a null
         * entry throws. Rows outside 0 to 5 give an empty string.
         */
        public Object getValueAt(int row, int col) {
            switch (row) {
                case 0:  return  col==0?rowNames[row]:(t1[col-1]==0?"":df.format(t1[col-1]));
                case 1:  return  col==0?rowNames[row]:(t2[col-1]==0?"":format.format(t2[col-1]));
                case 2:  return  col==0?rowNames[row]:(t3[col-1]==0?"":format.format(t3[col-1]));
                case 3:  return  col==0?rowNames[row]:Integer.toString(NDay[col-1]);
                case 4:  return  col==0?rowNames[row]:Integer.toString(NAll[col-1]);
                case 5:  return col==0?rowNames[row]:(AC[col-1].booleanValue()?"автоматический":"дистанционный");
            }
            return "";
        }

        /**
         * Edits are discarded, and isCellEditable returns false for every cell.
         */
        public void setValueAt(Object value, int row, int col) {
            return;
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

/*
 * A table model of monthly photovoltaic figures, one row per month name, with radiation, produced
 * energy and demand. Radiation and energy arrays are stored by reference, while demand is copied
 * element by element.
 */
package Vista;

import Modelo.PanelFV;

public class InfoGeneradorFV extends InfoTabla {

    private String[] _nombreMes;
    private float[] _radiacion;
    private float[] _energiaProducida;
    private float[] _demanda;
    
    InfoGeneradorFV(String[] nombreColumnas, String[] nombreMes, float[] radiacion, float[] energiaProducida, float[] demanda, PanelFV panel) {
        super(nombreColumnas);
        
        _nombreMes = nombreMes;
        _radiacion = radiacion;
        _energiaProducida = energiaProducida;
        // Because of this copy, later changes to the caller's demand array do not reach the table.
        _demanda = new float[demanda.length];
        for (int i = 0; i < demanda.length; i++) {
            _demanda[i] = demanda[i];
        }
    }

    @Override
    public int getRowCount() {
        return _nombreMes.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if ((rowIndex >= 0) && (rowIndex < this.getRowCount()) && (columnIndex >= 0) && (columnIndex < this.getColumnCount())) {
            switch (columnIndex) {
                case 0:
                    return _nombreMes[rowIndex];
                case 1:
                    return _formatearDecimales.format(_radiacion[rowIndex]);
                case 2:
                    // Energy and demand are divided by 1000 before formatting, so 2500 shows as
                    // "2,5".
                    return _formatearDecimales.format(_energiaProducida[rowIndex] / 1000);
                case 3:
                    return _formatearDecimales.format(_demanda[rowIndex] / 1000);
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

}

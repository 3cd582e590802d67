package Modelo;

/** Clase para dimensionar el sistema de acumulación de la instalación. Calcula la capacidad necesaria de las baterías del sistema 
 * mediante las indicaciones del fabricante sobre su funcionamiento con respecto al tipo de batería. */
public class DimSistemaAcumulacion implements iDimensionar 
{
    private LugarInstalacion _lugarInstalacion; //localización e información sobre la situación de la instalación y del usuario
    
    private Bateria _bateria; //referencia al objeto con los datos de la batería a utilizar en el sistema
    
    private Consumo _consumo; //consumo atendido por el suministro de la batería 
   
    /** Constructor de la clase DimSistemaAcumulacion.
     * @param lug Información sobre el lugar y usuario
     * @param bat Datos sobre la batería a utilizar
     * @param cons Consumo total para el que se dimensiona */
    public DimSistemaAcumulacion(LugarInstalacion lug, Bateria bat, Consumo cons)
    {
        _lugarInstalacion = lug;
        _bateria = bat;
        _consumo = cons;
    }
    
    /** calcula el sistema de acumulación necesario en la instalación */    
        @Override
    public void dimensionar()
    {
        // Dimensionamiento de la acumulación
        // Cálculo de la capacidad diaria
        //  consumo medio diario / (prof.descarga diaria * f.temperatura)
        // Cálculo de la capacidad estacional
        //  (consumo medio diario * número de días autonomía) / (prof.descarga estacional * f.temperatura)
        
        float _capacidadNominalDiariaBateriaWh = _consumo.get_consumoMedioDiarioAnual()/(_bateria.get_profMaxDescargaDiariaBateria()*_bateria.get_factorCorreccionPorTemperatura());
        // Example: 2000 Wh/(0.15 × 1) = 13333 Wh, which is 555 Ah at 24 V. Seasonal with 3 days:
        // 2000 × 3/(0.7 × 1) = 8571 Wh, or 357 Ah.
        float _capacidadNominalDiariaBateriaAh = _capacidadNominalDiariaBateriaWh / _bateria.get_tensionNominalBateria();
        
        // cálculo de la capacidad estacional
        float _capacidadNominalEstacionalBateriaWh = _consumo.get_consumoMedioDiarioAnual()*_lugarInstalacion.get_numDiasAutonomia()/(_bateria.get_profMaxDescargaEstacionalBateria()*_bateria.get_factorCorreccionPorTemperatura());
        float _capacidadNominalEstacionalBateriaAh = _capacidadNominalEstacionalBateriaWh / _bateria.get_tensionNominalBateria();
        
        //definimos la capacidad necesaria en la batería en Ah y la guardamos
        if(_capacidadNominalDiariaBateriaAh > _capacidadNominalEstacionalBateriaAh){
            _bateria.set_capacidadBateriaAhNecesaria(_capacidadNominalDiariaBateriaAh);
        }else{
            _bateria.set_capacidadBateriaAhNecesaria(_capacidadNominalEstacionalBateriaAh);
        }
        
        //definimos el número de baterías necesarias y lo almacenamos en el objeto dato
        int numBateriasNecesarias = (int) Math.ceil(_bateria.get_capacidadBateriaAhNecesaria()/_bateria.get_capacidadBateriaAh()); //redondeo al siguiente entero
        // The larger of the two capacities is used and whole batteries are rounded up, so 555 Ah
        // with 250 Ah units needs ceil(2.22) = 3. The daily consumption is the worst month's value
        // written by DimGeneradorFV when that runs first.
        _bateria.set_numBateriasNecesarias(numBateriasNecesarias);
    }//dimensionar(...)
}
